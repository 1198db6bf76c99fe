/*
 * A horizontal row whose first text shows a time label. Once a click handler is set, that text
 * takes the companyColor and calls the handler on each tap.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.actionViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.TwoLabelBinding
import app.extensions.companyColor

class TimeSelectorRowView : LinearLayout {

    /**
     * The binding is inflated into this row during construction, so setTime and setOnTimeSelected
     * can be called as soon as the view exists.
     */
    private val binding = TwoLabelBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
    }

    fun setOnTimeSelected(onTimeSelected: () -> Unit) {
        binding.firstText.setTextColor(companyColor)
        binding.firstText.setOnClickListener { onTimeSelected() }
    }

    fun setTime(time: String) {
        binding.firstText.text = time
    }
}
