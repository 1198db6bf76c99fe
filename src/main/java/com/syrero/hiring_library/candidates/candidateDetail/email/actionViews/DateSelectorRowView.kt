/*
 * A horizontal row whose first text shows a date label. Once a click handler is set, that text
 * takes the companyColor and calls the handler on each tap.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.actionViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.TextPairBinding
import app.extensions.companyColor

class DateSelectorRowView : LinearLayout {

    /**
     * The binding is inflated into this row during construction, so setDate and setOnDateSelected
     * can be called as soon as the view exists.
     */
    private val binding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
    }

    fun setOnDateSelected(onDateSelected: () -> Unit) {
        binding.firstText.setTextColor(companyColor)
        binding.firstText.setOnClickListener { onDateSelected() }
    }

    fun setDate(date: String) {
        binding.firstText.text = date
    }
}
