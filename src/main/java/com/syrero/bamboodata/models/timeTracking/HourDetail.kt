/*
 * Holds one breakdown of hours, with optional project, task, shift differential and holiday ids
 * and names, plus imported and total hour counts. isBasicDetail looks only at the four name
 * fields, so an entry that has ids but no names still counts as basic.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable

data class HourDetail(
    val hoursType: HoursType?,
    val projectId: Int?,
    val projectName: String?,
    val taskId: String?,
    val taskName: String?,
    val shiftDifferentialId: Int?,
    val shiftDifferentialName: String?,
    val holidayId: Int?,
    val holidayName: String?,
    val holidayMultiplier: String?,
    val importedHours: Double?,
    val totalHours: Double?,
) : Serializable {

    /**
     * True when no project, task, shift differential or holiday is attached.
     */
    fun isBasicDetail(): Boolean =
        projectName == null &&
        taskName == null &&
        shiftDifferentialName == null &&
        holidayName == null
}
