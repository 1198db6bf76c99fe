package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.LinearBadgeTextBinding

/**
 * A cell view that displays a single-line of text and an icon (aka badge).
 *
 * @property icon                                 A vector image view.
 * @property textView                             The text view with your label.
 */
class SingleLineCellWithIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * The inflated icon and text become direct children of this cell.
     */
    private val binding = LinearBadgeTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Private, so the icon can only be changed through setImage and setImageTint.
     */
    private val icon: VectorImageView
        get() = binding.image

   val textView: TextView
        get() = binding.title

    /** Set the image resource that is shown in the icon.
     * @param resourceId Int                            The resId that represents the resource.
     */
    fun setImage(resourceId: Int) {
        // The resource id is handed straight to the icon view.
        icon.setImage(resourceId)
    }

    /** Set the tint color for the icon.
     * @param color Int                                 The color that is applied.
     */
    fun setImageTint(color: Int) {
        icon.setImageTint(color)
    }

    /** Set the text that is displayed in the text view.
     * @param text CharSequence                              The text that is displayed.
     */
    fun setText(text: CharSequence) {
        // Takes a CharSequence, so styled spans reach the text view unchanged.
        textView.text = text
    }
}
