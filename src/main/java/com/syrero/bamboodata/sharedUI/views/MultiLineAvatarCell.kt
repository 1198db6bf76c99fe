package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ProfileItemBinding

/**
 * A cell view that displays information in a row.
 * Includes avatars, a title, two subtitles with icons, and a title trailing text.
 *
 * @property multiIcon1                             A circular image view for the first multi-line avatar.
 * @property multiIcon2                             A circular image view for the second multi-line avatar.
 * @property multiIconsGroup                        The layout that contains multiIcon1 and multiIcon2.
 * @property singleIcon                             A circular image view for the single-line avatar.
 * @property singleIconVector                       A vector image view for the vector icon.
 * @property subTitle1                              A text view for the subtitle1 label.
 * @property subTitle1Group                         The layout that contains the subtitle1 & icon.
 * @property subTitle1Icon                          A vector image view for the subtitle1 icon.
 * @property subTitle2                              A text view for the subtitle2 label.
 * @property subTitle2Icon                          A vector image view for the subtitle2 icon.
 * @property subTitle2Group                         The layout that contains the subtitle2 & icon
 * @property title                                  A text view for the title.
 * @property titleGroup                             The layout that contains the title.
 * @property titleTrailing                          A text view for the trailing text of the title.
 */
class MultiLineAvatarCell @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyle: Int = 0,
                                                    defStyleRes: Int = 0

) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Inflating with attachToParent true makes the layout's views children of this cell, so the
     * getters below return views that are already on screen.
     */
    private val binding = ProfileItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each getter hands out the bound child view itself, so callers set text, images and
     * visibility on it directly.
     */
    val multiIcon1: CircleyImageView
        get() = binding.firstAvatarView

    val multiIcon2: CircleyImageView
        get() = binding.secondAvatarView

    /**
     * Hiding this group hides both multi-line avatars together.
     */
    val multiIconsGroup: RelativeLayout
        get() = binding.actionLayout

    /**
     * Single-line avatars sit beside the multi-icon group, and callers choose which to show.
     */
    val singleIcon: CircleyImageView
        get() = binding.thirdAvatarView

    val singleIconVector: VectorImageView
        get() = binding.thirdIconView

    val subTitle1: TextView
        get() = binding.subtitleView

    /**
     * Hiding a subtitle group hides its label and icon together, so callers do not have to hide
     * each one.
     */
    val subTitle1Group: RelativeLayout
        get() = binding.detailsLayout

    val subTitle1Icon: VectorImageView
        get() = binding.iconView

    val subTitle2: TextView
        get() = binding.footerTextView

    val subTitle2Group: RelativeLayout
        get() = binding.footerLayout

    val subTitle2Icon: VectorImageView
        get() = binding.secondaryIconView

    val title: TextView
        get() = binding.titleView

    val titleGroup: RelativeLayout
        get() = binding.headerLayout

    val titleTrailing: TextView
        get() = binding.detailsTextView

}
