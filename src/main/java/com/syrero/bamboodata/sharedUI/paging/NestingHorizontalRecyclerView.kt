/*
 * Acts as a horizontal RecyclerView that installs its own horizontal LinearLayoutManager in every
 * constructor, replacing any layout manager set in XML. Each touch event that reaches
 * onInterceptTouchEvent first goes through a GestureDetector built with GestureListener.
 */
package com.syrero.bamboodata.sharedUI.paging

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NestingHorizontalRecyclerView : RecyclerView {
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

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // When the detector reports the event handled, this view declines to intercept, so the
        // event stays with the child under the finger; otherwise RecyclerView's own logic decides
        // whether to start scrolling.
        return if (gestureDetector.onTouchEvent(e)) {
            false
        } else super.onInterceptTouchEvent(e)
    }

}
