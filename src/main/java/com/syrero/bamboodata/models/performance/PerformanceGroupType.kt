/*
 * Lists the three performance groups, each paired with a capitalized string value.
 */
package com.syrero.bamboodata.models.performance

enum class PerformanceGroupType(val value: String) {
    GOALS("Goals"),
    ASSESSMENTS("Assessments"),
    FEEDBACK("Feedback")
}
