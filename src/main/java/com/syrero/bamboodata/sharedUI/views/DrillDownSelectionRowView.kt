/*
 * Renders a tappable drill-down row. bind sets the title, routes taps on the root to the caller's
 * action, and gives the container an accessibility role plus a content description built from a
 * field name and the title. bind may be called again, and each call replaces the click listener
 * and the content description.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.AccessibilityUtils
import app.ui.binding.ConstraintImageTextBinding2
import com.syrero.bamboodata.StringRes

class DrillDownSelectionRowView : ConstraintLayout {
    private val binding: ConstraintImageTextBinding2

    constructor (context: Context) : super(context) {
        binding = ConstraintImageTextBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ConstraintImageTextBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    constructor (context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ConstraintImageTextBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The tapped view is ignored; only the caller's action runs.
     */
    private fun invokeTap(onTapAction: () -> Unit, view: View) {
        onTapAction()
    }

    fun bind(title: String, fieldNameForAccessibility: String?, onTapAction: () -> Unit) {
        binding.title.text = title

        binding.root.setOnClickListener { view -> invokeTap(onTapAction, view) }

        binding.container.apply {
            AccessibilityUtils.setRoleDescription(
                this,
                context.getString(StringRes.drill_down_role_description)
            )
            // fieldNameForAccessibility may be null and is passed to the format string as is,
            // together with the title.
            contentDescription = context.getString(StringRes.drill_down_row_content_description, fieldNameForAccessibility, title)
        }
    }
}
