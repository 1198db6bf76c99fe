package com.syrero.bamboodata.sharedUI.paging

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Reports a scroll as consumed when it is more vertical than horizontal, so a horizontal list
 * leaves vertical drags alone.
 */
class GestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = abs(distanceY) > abs(distanceX)
}
