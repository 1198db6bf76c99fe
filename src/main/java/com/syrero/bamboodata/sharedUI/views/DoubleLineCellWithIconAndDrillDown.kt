/*
 * Shows a two-line cell with a title, an item-count subtitle and a tinted icon, each set through
 * its own setter that forwards to the inflated layout's views.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.RelativeLayoutBinding

class DoubleLineCellWithIconAndDrillDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): RelativeLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    private val binding = RelativeLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val itemCountTextView: TextView get() = binding.subtitle

    private val textView: TextView get() = binding.title

    private val icon: VectorImageView get() = binding.icon

    /**
     * A null title is ignored, so the previously shown text stays.
     */
    fun setFolderNameText(title: String?) {
        if (title != null) {
            textView.text = title
        }
    }

    fun setImage(image: Int) {
        icon.setImage(image)
    }

    fun setImageTint(color: Int) {
        icon.setImageTint(color)
    }

    /**
     * Builds "N item" and appends "s" unless count is exactly 1: 1 gives "1 item", 0 gives "0
     * items", 3 gives "3 items".
     */
    fun setItemCount(count: Int) {
        val itemCount = "$count item"
        if (count == 1) {
            itemCountTextView.text = itemCount
        } else {
            itemCountTextView.text = "${itemCount}s"
        }
    }
}
