/*
 * Shows an icon with two text lines for an empty summary table, using a layout inflated into this
 * frame. Callers set the icon from a resource id or a drawable, and set the texts through
 * setLabels or the separate setters.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.VectorTextBinding2

/**
 *  An empty view for a summary table
 */
class BambooEmptyTableSummaryView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Property initialisers run after the super call, so the layout is inflated whichever
     * constructor is used.
     */
    private val binding = VectorTextBinding2.inflate(LayoutInflater.from(context), this, true)

    fun setIconImage(imageId: Int) {
        binding.iconView.setImage(imageId)
    }

    fun setImageIcon(drawable: Drawable?) {
        binding.iconView.setImage(drawable)
    }

    fun setMainText(text: String?) {
        binding.subtitleText.text = text
    }

    /**
     * A null text keeps the current title text but still makes the title visible.
     */
    fun setSubtitle(text: String?) {
        text?.let {
            binding.titleText.text = it
        }
        binding.titleText.visibility = VISIBLE
    }

    fun setLabels(title: String, subTitle: String?) {
        setMainText(title)
        setSubtitle(subTitle)
    }
}
