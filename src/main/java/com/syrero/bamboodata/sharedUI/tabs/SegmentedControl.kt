/*
 * Two-button segmented switch: a click on binding.divider selects tab 0, a click on
 * binding.badgeView selects tab 1, titleText and subtitleText hold the labels, and a MotionLayout
 * transition slides the indicator. Selecting a tab moves the indicator first, then notifies the
 * optional delegate.
 */
package com.syrero.bamboodata.sharedUI.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MotionHeaderBinding
import com.syrero.bamboodata.StyleableRes

class SegmentedControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding = MotionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private var delegate: SegmentedControlDelegate? = null
    /**
     * Only the first setDelegate call takes effect; later calls are ignored, even with a different
     * delegate.
     */
    private var delegateSet = false

    init {
        // Labels may come from XML attributes; a missing attribute reads as null and leaves the
        // label empty, and the typed array is recycled after both reads.
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(
                it,
                StyleableRes.SegmentedControl, 0, 0
            )
            setButton1Text(styledAttributes.getString(StyleableRes.SegmentedControl_button1Text))
            setButton2Text(styledAttributes.getString(StyleableRes.SegmentedControl_button2Text))
            styledAttributes.recycle()
        }

        // setup click listeners
        binding.divider.setOnClickListener { onFirstButtonClicked() }
        binding.badgeView.setOnClickListener { onSecondButtonClicked() }
    }

    private fun onFirstButtonClicked() {
        onTabSelected(0)
    }

    private fun onSecondButtonClicked() {
        onTabSelected(1)
    }

    fun setDelegate(delegate: SegmentedControlDelegate) {
        if (!delegateSet) {
            this.delegate = delegate
            delegateSet = true
        }
    }

    /**
     * Only tab 0 runs the transition to its start; every other value, including negatives, runs it
     * to the end, and no delegate is called here.
     */
    fun moveIndicator(tab: Int) {
        if (tab == 0) {
            binding.motionLayout.transitionToStart()
        } else {
            binding.motionLayout.transitionToEnd()
        }
    }

    /**
     * Both click handlers call this, and callers can too; any value other than 0 counts as the
     * second button, and nothing is notified while no delegate is set.
     */
    fun onTabSelected(tab: Int) {
        moveIndicator(tab)
        if (tab == 0) {
            delegate?.onButton1Selected()
        } else {
            delegate?.onButton2Selected()
        }
    }

    fun setButton1Text(text: String?) {
        binding.titleText.text = text
    }

    fun setButton2Text(text: String?) {
        binding.subtitleText.text = text
    }
}
