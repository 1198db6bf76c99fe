/*
 * Describes a job opening with its people, location, status and applicant counts, and derives two
 * flags by matching the status label text.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.GenericField
import com.syrero.bamboodata.models.LocationInfo
import java.io.Serializable
import java.util.Date

data class JobInfo(
    val postingUrl: String?,
    val hiringLead: EmployeeInfo?,
    val collaborators: List<EmployeeInfo>?,
    val postedDate: Date?,
    val location: LocationInfo?,
    val department: GenericField?,
    val status: GenericField?,
    val newApplicantsCount: Int?,
    val activeApplicantsCount: Int?,
    val totalApplicantsCount: Int?,
    val id: Int?,
    val title: GenericField?,
    val canView: Boolean?
) : Serializable {
    /**
     * A null status or label becomes empty, so both flags are false; the match is exact and
     * case-sensitive.
     */
    val onHold get() = (status?.label ?: "") == "On Hold"

    val isDraft get() = (status?.label ?: "") == "Draft"
}
