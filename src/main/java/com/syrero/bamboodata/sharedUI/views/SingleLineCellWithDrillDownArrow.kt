package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.LinearImageTextBinding

/**
 * A cell view that displays a single-line of text and a drill-down arrow image.
 *
 * @property textView                             The text view with your label.
 */
class SingleLineCellWithDrillDownArrow @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null,
                                                                 defStyle: Int = 0,
                                                                 defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * The inflated text and arrow become direct children of this cell.
     */
    private val binding  = LinearImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    private val icon: VectorImageView
        get() = binding.image

    /**
     * Exposes the bound text view itself, so callers can style it beyond setText.
     */
    val textView: TextView
        get() = binding.title

    /** Set the text that is displayed in the text view.
     * @param text String                              The text that is displayed.
     */
    fun setText(text: String) {
        // Same as setting textView.text directly. Kept so callers can use the cell without
        // reaching into its children.
        textView.text = text
    }

}
