/*
 * Links an applicant to a job with a rating and status, and derives new and open flags by
 * comparing status labels to fixed text.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.GenericField
import java.util.Date

data class Application(
    val id: Int?,
    val appliedDate: Date?,
    val applicant: EmployeeInfo?,
    val job: JobInfo?,
    val rating: Int?,
    val status: GenericField?,
) {
    /**
     * Both flags need an exact, case-sensitive label match, and a null status or job gives false.
     */
    val isNew: Boolean
        get() = status?.label == "New"
    val isOpen: Boolean
        get() = job?.status?.label == "Open"
}
