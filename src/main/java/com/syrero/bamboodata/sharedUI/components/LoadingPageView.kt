/*
 * A frame that inflates a progress layout, tints its indeterminate spinner with the company color
 * and fixes its size along one axis. All three constructors run the same steps, and
 * applyLayoutParams must come after size is read because it uses it. Setting scrollDirection
 * reapplies the sizing, so the view can change axis after creation.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import app.extensions.companyColor
import app.extensions.getDimensionPixelSize2
import app.ui.binding.ProgressBinding
import com.syrero.bamboodata.R

class LoadingPageView : FrameLayout {
    constructor(context: Context) : super(context) {
        binding = ProgressBinding.inflate(LayoutInflater.from(context), this, true)
        size = context.getDimensionPixelSize2(R.dimen.loadingPageSize)
        // The spinner's indeterminate animation takes the company color as a single-color tint.
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(this.companyColor)
        applyLayoutParams()

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ProgressBinding.inflate(LayoutInflater.from(context), this, true)
        size = context.getDimensionPixelSize2(R.dimen.loadingPageSize)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(this.companyColor)
        applyLayoutParams()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ProgressBinding.inflate(LayoutInflater.from(context), this, true)
        size = context.getDimensionPixelSize2(R.dimen.loadingPageSize)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(this.companyColor)
        applyLayoutParams()
    }

    private val binding: ProgressBinding
    private val size: Int

    /**
     * Each assignment, even of the same value, rebuilds the layout params.
     */
    var scrollDirection = 0
        set(value) {
            field = value
            applyLayoutParams()
        }

    // Direction 0 gets a fixed width and full height, any other a full width and fixed height
    private fun applyLayoutParams() {
        // Params the parent already gave keep their type and are only resized; plain
        // ViewGroup.LayoutParams are used when there are none yet.
        val current = layoutParams
        if (current != null) {
            current.width = if (scrollDirection == 0) size else ViewGroup.LayoutParams.MATCH_PARENT
            current.height = if (scrollDirection == 0) ViewGroup.LayoutParams.MATCH_PARENT else size
            // Assigning the params back makes the view request a new layout with the changed size.
            layoutParams = current
        } else layoutParams = when (scrollDirection) {
            0 -> ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT)
            else -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        }
        // The repaint follows every sizing change, including the first one from a constructor.
        invalidate()
    }
}
