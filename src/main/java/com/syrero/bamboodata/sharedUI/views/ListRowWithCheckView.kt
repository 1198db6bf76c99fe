/*
 * Hosts a detail-row layout in a FrameLayout, inflating it as a child in each of the three
 * constructors so the view works both from code and from XML.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DetailRowBinding

class ListRowWithCheckView : FrameLayout {
    /**
     * As a val without initializer, every constructor must assign it.
     */
    private val binding: DetailRowBinding

    constructor (context: Context): super(context) {
        binding = DetailRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor (context: Context, attrs: AttributeSet): super(context, attrs) {
        binding = DetailRowBinding.inflate(LayoutInflater.from(context), this, true)

    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = DetailRowBinding.inflate(LayoutInflater.from(context), this, true)

    }


}
