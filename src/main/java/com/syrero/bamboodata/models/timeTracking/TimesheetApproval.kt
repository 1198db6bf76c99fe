/*
 * Carries a timesheet's approval flags, dates and user as a Serializable value, with two checks
 * derived from them.
 */
package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.LocationDate
import java.io.Serializable
import java.util.Date

data class TimesheetApproval(
    val isApproved: Boolean?,
    val canApprove: Boolean?,
    val approvedDate: LocationDate?,
    val approvableDate: LocationDate?,
    val dueDate: LocationDate?,
    val user: TimesheetUser?,
) : Serializable {

    /**
     * False unless canApprove is true and approvableDate has already passed; a null date gives
     * false.
     */
    fun isApprovable() = (canApprove == true) && (approvableDate?.asDate?.let { Date().after(it) } ?: false)

    /**
     * Null flags count as not true, so an approval with both flags null is pending.
     */
    fun isPending(): Boolean = isApproved != true && canApprove != true
}
