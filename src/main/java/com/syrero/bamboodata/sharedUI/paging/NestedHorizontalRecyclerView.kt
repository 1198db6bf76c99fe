package com.syrero.bamboodata.sharedUI.paging

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Every constructor installs a horizontal LinearLayoutManager, replacing any layout manager set
 * from XML attributes.
 */
class NestedHorizontalRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start point is kept from DOWN, so each MOVE is compared with where the
                // gesture began, not with the previous move.
                touchStartX = ev.x
                touchStartY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = ev.x - touchStartX
                val diffY = ev.y - touchStartY

                // Adjust the scrolling directions based on the user's touch-START and touch-move direction.
                // When the user's right shift movement is H and the user's up shift movement is v,
                // if the H absolute value is greater than the V absolute value, the parent layout is asked not to intercept the touch events
                if (abs(diffX) > abs(diffY)) {
                    // A mostly horizontal drag (e.g. dx 30, dy 10) stops the parent intercepting
                    // for the rest of the gesture; equal distances leave the parent free.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // The event always reaches RecyclerView, so the list still scrolls itself.
        return super.dispatchTouchEvent(ev)
    }

    private var touchStartX = 0f
    private var touchStartY = 0f
}
