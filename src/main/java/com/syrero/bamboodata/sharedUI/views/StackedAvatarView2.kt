/*
 * Rebuilds a horizontal row of circular avatars from photo URLs on each showPhotos call,
 * overlapping every view after the first through a negative start margin. When there are more URLs
 * than allowed, a circular "+N" label closes the row. Sizes are dp values converted to pixels once
 * per instance.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.extensions.dpToPixels
import app.extensions.loadImage
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.sharedUI.components.BambooCircularLabelView

class StackedAvatarView2: LinearLayout {

    constructor(context: Context): super(context) {
        setVerticalGravity(Gravity.CENTER_VERTICAL)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        setVerticalGravity(Gravity.CENTER_VERTICAL)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        setVerticalGravity(Gravity.CENTER_VERTICAL)
    }

    private val itemSize = 36.dpToPixels()
    private val borderWidth = 2.dpToPixels()
    /**
     * Negative, so each overlapped view slides 12dp toward the start, over the previous view.
     */
    private val overlapMargin = -12.dpToPixels()
    private val layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)


    private fun addPhotos(photoUrls: List<String>) {
        photoUrls.forEachIndexed { index, photoUrl ->
            addViewWithOverlap(createAvatar(photoUrl), index > 0)
        }
    }


    private fun addViewWithOverlap(view: View, overlap: Boolean) {
        addView(view)
        if (overlap) {
            // The cast holds because addView turns plain ViewGroup.LayoutParams into
            // LinearLayout's own params, which also gives each child its own copy of the shared
            // size params.
            val layoutParams = view.layoutParams as LayoutParams
            layoutParams.marginStart = overlapMargin
        }
    }

    private fun createAvatar(photoUrl: String): CircleyImageView {
        return CircleyImageView(context).apply {
            setLayoutParams(this@StackedAvatarView2.layoutParams)
            borderColor = resources.getColor(ColorRes.avatarBorder, null)
            this.borderWidth = this@StackedAvatarView2.borderWidth
            loadImage(photoUrl)
        }
    }

    fun showPhotos(photoUrls: List<String>, maxPhotoCount: Int) {
        removeAllViews()

        val numImages = minOf(photoUrls.size, maxPhotoCount)
        // maxPhotoCount must not be negative, since subList rejects a negative end; zero shows no
        // avatars but still adds the label. For example, seven URLs with a maximum of three give
        // three avatars and "+4".
        addPhotos(photoUrls.subList(0, numImages))

        if (photoUrls.size > maxPhotoCount) {
            val overflowLabel = createOverflowLabel(photoUrls.size - numImages)
            addViewWithOverlap(overflowLabel, true)
        }

        invalidate()
    }

    private fun createOverflowLabel(count: Int): View {
        val overflowLabel = BambooCircularLabelView(context)
        // The border is taken off both sides, so the label is 32dp across where an avatar is 36dp.
        val labelSize = itemSize - (borderWidth * 2)

        overflowLabel.layoutParams = ViewGroup.LayoutParams(labelSize, labelSize)
        overflowLabel.setLabelText("+$count")

        return overflowLabel
    }
}
