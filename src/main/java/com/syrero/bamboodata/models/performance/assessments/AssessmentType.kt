/*
 * Maps a raw type string to an assessment type by exact, case-sensitive match, falling back to
 * UNKNOWN.
 */
package com.syrero.bamboodata.models.performance.assessments

enum class AssessmentType(val value: String) {
    EMPLOYEE("employee"), MANAGER("manager"), UNKNOWN("");

    companion object {
        fun valueForType(type: String?) : AssessmentType {
            return AssessmentType.values().find { it.value == type } ?: UNKNOWN
        }
    }
}
