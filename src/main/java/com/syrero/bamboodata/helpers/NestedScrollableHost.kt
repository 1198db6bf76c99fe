/*
 * Decides on each intercepted touch event whether ancestor views may take the gesture from the
 * first child. On a down event it blocks interception. On a move past the touch slop it blocks
 * interception again only when the drag follows the pager's axis and the child can still scroll
 * that way; otherwise it lets ancestors intercept. Nothing is changed when there is no ViewPager2
 * ancestor or when the child cannot scroll either way along that axis.
 */
package com.syrero.bamboodata.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

// Keeps touch events from the parent ViewPager2 while the nested child can still scroll in the pager's orientation.
class NestedScrollableHost : FrameLayout {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var lastTouchX = 0f
    private var lastTouchY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        // The sign is negated: a finger moving right (delta +12f) asks whether content can scroll
        // left (direction -1), and a zero delta gives direction 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleParentIntercept(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return

        val orientation = parentViewPager.orientation

        // Probing with -1f and 1f checks both directions, so a child that cannot scroll at all
        // leaves the parents' normal handling alone.
        val anyScrollable: Boolean = canScrollInOrientation(orientation, -1f) || canScrollInOrientation(orientation, 1f)
        if (!anyScrollable) {
            return
        }

        when (e.action) {
            0 -> {
                lastTouchX = e.x
                lastTouchY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            2 -> {
                val d_x = e.x - lastTouchX
                val d_y = e.y - lastTouchY
                val isHorizontal = orientation == 0

                // The cross-axis movement counts half. For a horizontal pager with dx 30 and dy
                // 40, scaledDx is 15 and scaledDy is 40, so the drag counts as vertical and the
                // parents get the gesture back.
                val scaledDx = abs(d_x) * if (isHorizontal) .5f else 1f
                val scaledDy = abs(d_y) * if (isHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // The deltas are measured from the down point. The pager stays blocked while
                    // the drag runs along its axis and the child can still scroll that way;
                    // otherwise the parents get the gesture back.
                    if (isHorizontal != (scaledDy > scaledDx) &&
                        canScrollInOrientation(orientation, if (isHorizontal) d_x else d_y)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    /**
     * Only the first child is considered; an empty host has none, so every scroll check returns
     * false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Climbs the parent chain and stops at the nearest ViewPager2, returning null if none is
     * found.
     */
    private fun getParentViewPager(): ViewPager2? {
        var view: View? = parent as? View
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        return view as? ViewPager2
    }

    /**
     * FrameLayout's own decision is always returned; the only effect added here is the request
     * made to the parent.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

}
