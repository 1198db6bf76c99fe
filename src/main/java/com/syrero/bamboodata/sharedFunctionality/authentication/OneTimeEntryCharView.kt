/*
 * A ConstraintLayout that inflates a TextBinding into itself and exposes the binding's nullable
 * text as a property.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextBinding

class OneTimeEntryCharView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Passing attachToRoot as true adds the inflated layout as a child of this view.
     */
    private val binding = TextBinding.inflate(LayoutInflater.from(context), this, true)

    var text: String?
        get() = binding.text
        set(value) { binding.text = value }
}
