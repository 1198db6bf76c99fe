/*
 * Describes one form question: answer type, title, visibility flags, dropdown options and a
 * mutable answer value.
 */
package com.syrero.bamboodata.models.performance.assessments

import com.syrero.bamboodata.models.performance.form.FormQuestionAnswerType

data class AssessmentFormData(
    val id: String?,
    val type: FormQuestionAnswerType?,
    val title: String?,
    var value: String?,
    val isCustomQuestion: Boolean?,
    val isVisibleAsEmployee: Boolean?,
    val dropdownOptions: List<DropDownOption>?
)
