package com.syrero.bamboodata.models.performance.assessments

import e7.c_2

/**
 * Each entry's type holds its own camel-case string. SKIPPED and UNKNOWN are the only entries
 * without the annotation.
 */
enum class AssessmentBlankState(val type: String) {

    @c_2("selfIncomplete") SELF_INCOMPLETE("selfIncomplete"),
    @c_2("selfLocked") SELF_LOCKED("selfLocked"),
    @c_2("selfScheduled") SELF_SCHEDULED("selfScheduled"),
    @c_2("managerIncomplete") MANAGER_INCOMPLETE("managerIncomplete"),
    @c_2("managerLocked") MANAGER_LOCKED("managerLocked"),
    @c_2("managerScheduled") MANAGER_SCHEDULED("managerScheduled"),
    @c_2("managerNoAccess") MANAGER_NO_ACCESS("managerNoAccess"),
    @c_2("completeButPreviewing") COMPLETE_BUT_PREVIEWING("completeButPreviewing"),
    @c_2("previewing") PREVIEWING("previewing"),
    @c_2("managerNoAccessEmployeeView") MANAGER_NO_ACCESS_EMPLOYEE_VIEW("managerNoAccessEmployeeView"),

    @c_2("skippedEmployeeViewEmployeeCompleted") SKIPPED_EMPLOYEE_VIEW_COMPLETED("skippedEmployeeViewEmployeeCompleted"),
    @c_2("skippedEmployeeViewEmployeeUnstarted") SKIPPED_EMPLOYEE_VIEW_UNSTARTED("skippedEmployeeViewEmployeeUnstarted"),
    @c_2("skippedManagerViewEmployeeCompleted") SKIPPED_MANAGER_VIEW_COMPLETED("skippedManagerViewEmployeeCompleted"),
    @c_2("skippedManagerViewEmployeeUnstarted") SKIPPED_MANAGER_VIEW_UNSTARTED("skippedManagerViewEmployeeUnstarted"),

    SKIPPED("Skipped"),
    UNKNOWN("unknown");

    /**
     * Collapses this state to one of the self/manager states, SKIPPED or UNKNOWN.
     */
    fun getValidBlankState(): AssessmentBlankState {
        // This when has no else, so adding an entry breaks compilation until it is mapped here.
        return when (this) {
            SELF_INCOMPLETE,
            SELF_LOCKED,
            SELF_SCHEDULED,
            MANAGER_INCOMPLETE,
            MANAGER_LOCKED,
            MANAGER_SCHEDULED -> this

            // Preview and no-access states are not kept; like UNKNOWN itself, they collapse to
            // UNKNOWN.
            MANAGER_NO_ACCESS,
            COMPLETE_BUT_PREVIEWING,
            PREVIEWING,
            MANAGER_NO_ACCESS_EMPLOYEE_VIEW,
            UNKNOWN -> UNKNOWN

            // All four skipped variants drop their employee/manager view detail and become the
            // plain SKIPPED.
            SKIPPED,
            SKIPPED_EMPLOYEE_VIEW_COMPLETED,
            SKIPPED_MANAGER_VIEW_COMPLETED,
            SKIPPED_EMPLOYEE_VIEW_UNSTARTED,
            SKIPPED_MANAGER_VIEW_UNSTARTED -> SKIPPED
        }
    }
}
