/*
 * Wraps the icon-row layout in a LinearLayout, inflating it as this view's child in every
 * constructor and exposing the binding publicly so callers reach its child views directly.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.IconRowBinding

class CustomRatingBar : LinearLayout {
    /**
     * Every constructor must assign this val, since it has no initializer.
     */
    val binding: IconRowBinding

    constructor (context: Context): super(context) {
        binding = IconRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor (context: Context, attrs: AttributeSet): super(context, attrs) {
        binding = IconRowBinding.inflate(LayoutInflater.from(context), this, true)

    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = IconRowBinding.inflate(LayoutInflater.from(context), this, true)

    }


}
