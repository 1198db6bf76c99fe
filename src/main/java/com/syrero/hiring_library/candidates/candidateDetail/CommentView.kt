/*
 * A LinearLayout that inflates the comment item layout into itself and attaches it as its child.
 * Every constructor does this, so the binding is ready however the view is created.
 */
package com.syrero.hiring_library.candidates.candidateDetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.CommentItemBinding

class CommentView : LinearLayout {
    constructor(context: Context) : super(context) {
        binding = CommentItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = CommentItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = CommentItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigned in each of the three constructors, so it is set whether the view comes from code or
     * from XML inflation.
     */
    val binding: CommentItemBinding
}
