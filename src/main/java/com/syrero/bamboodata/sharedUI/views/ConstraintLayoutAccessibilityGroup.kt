/*
 * Makes the views referenced by this Layer read as one accessibility item. Before layout, each
 * referenced view is hidden from accessibility along with its descendants. The layer itself is
 * important and focusable, and builds a description from the views' text when it has none.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayoutAccessibilityGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Layer(context, attrs, defStyleAttr) {
    /**
     * Returns an empty string and leaves the event untouched unless the parent is a
     * ConstraintLayout. Otherwise, visible children add their own text to the cleared event. Every
     * TextView's text, visible or not, is joined without separators, so "Name" and "Title" become
     * "NameTitle".
     */
    private fun collectText(event: AccessibilityEvent): String {
        var result = ""
        parent.let{
            if(it is ConstraintLayout){
                val cl1 = it
                event.text.clear()
                mIds.forEach { id ->
                    val child = cl1.getViewById(id)
                    if (child?.visibility == VISIBLE) {
                        child.onPopulateAccessibilityEvent(event)
                    }
                    (child as? TextView)?.text?.let { text ->
                        result += text
                    }
                }
            }
        }
        return result
    }

    /**
     * Once a non-empty description is stored it is kept, so later calls do not rebuild it from
     * changed child text.
     */
    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent) {
        super.onPopulateAccessibilityEvent(event)
        contentDescription = contentDescription.takeUnless {
            it.isNullOrEmpty()
        } ?: collectText(event)
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        mReferenceIds?.let { this.setIds(it) }
        mIds.forEach { id ->
            container.getViewById(id)?.let {
                it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }

    init {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isScreenReaderFocusable = true
        } else {
            isFocusable = true
        }
    }
}
