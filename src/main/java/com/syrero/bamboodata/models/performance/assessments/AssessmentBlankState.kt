/*
 * Maps assessment blank-state strings from JSON to enum constants through Gson's SerializedName,
 * and getValidBlankState narrows the full set down to the self and manager states, SKIPPED or
 * UNKNOWN, so callers handle fewer cases.
 */
package com.syrero.bamboodata.models.performance.assessments

import com.google.gson.annotations.SerializedName

enum class AssessmentBlankState(val type: String) {

    @SerializedName("selfIncomplete") SELF_INCOMPLETE("selfIncomplete"),
    @SerializedName("selfLocked") SELF_LOCKED("selfLocked"),
    @SerializedName("selfScheduled") SELF_SCHEDULED("selfScheduled"),
    @SerializedName("managerIncomplete") MANAGER_INCOMPLETE("managerIncomplete"),
    @SerializedName("managerLocked") MANAGER_LOCKED("managerLocked"),
    @SerializedName("managerScheduled") MANAGER_SCHEDULED("managerScheduled"),
    @SerializedName("managerNoAccess") MANAGER_NO_ACCESS("managerNoAccess"),
    @SerializedName("completeButPreviewing") COMPLETE_BUT_PREVIEWING("completeButPreviewing"),
    @SerializedName("previewing") PREVIEWING("previewing"),
    @SerializedName("managerNoAccessEmployeeView") MANAGER_NO_ACCESS_EMPLOYEE_VIEW("managerNoAccessEmployeeView"),

    /**
     * Each skipped variant, whatever view or employee progress it names, collapses to SKIPPED in
     * getValidBlankState.
     */
    @SerializedName("skippedEmployeeViewEmployeeCompleted") SKIPPED_EMPLOYEE_VIEW_COMPLETED("skippedEmployeeViewEmployeeCompleted"),
    @SerializedName("skippedEmployeeViewEmployeeUnstarted") SKIPPED_EMPLOYEE_VIEW_UNSTARTED("skippedEmployeeViewEmployeeUnstarted"),
    @SerializedName("skippedManagerViewEmployeeCompleted") SKIPPED_MANAGER_VIEW_COMPLETED("skippedManagerViewEmployeeCompleted"),
    @SerializedName("skippedManagerViewEmployeeUnstarted") SKIPPED_MANAGER_VIEW_UNSTARTED("skippedManagerViewEmployeeUnstarted"),

    /**
     * These two carry no SerializedName, so Gson matches them by constant name, SKIPPED and
     * UNKNOWN, not by their type string.
     */
    SKIPPED("Skipped"),
    UNKNOWN("unknown");

    /**
     * Collapses this state to one of the self/manager states, SKIPPED or UNKNOWN.
     */
    fun getValidBlankState(): AssessmentBlankState {
        // The when lists every constant with no else branch, so a new constant fails to compile
        // until it is sorted into one group here.
        return when (this) {
            SELF_INCOMPLETE,
            SELF_LOCKED,
            SELF_SCHEDULED,
            MANAGER_INCOMPLETE,
            MANAGER_LOCKED,
            MANAGER_SCHEDULED -> this

            // Previewing and no-access states fall to UNKNOWN; for example,
            // PREVIEWING.getValidBlankState() returns UNKNOWN.
            MANAGER_NO_ACCESS,
            COMPLETE_BUT_PREVIEWING,
            PREVIEWING,
            MANAGER_NO_ACCESS_EMPLOYEE_VIEW,
            UNKNOWN -> UNKNOWN

            SKIPPED,
            SKIPPED_EMPLOYEE_VIEW_COMPLETED,
            SKIPPED_MANAGER_VIEW_COMPLETED,
            SKIPPED_EMPLOYEE_VIEW_UNSTARTED,
            SKIPPED_MANAGER_VIEW_UNSTARTED -> SKIPPED
        }
    }
}
