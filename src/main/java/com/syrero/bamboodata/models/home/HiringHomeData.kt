/*
 * Nullable active-job and new-applicant counts; both must be passed explicitly.
 */
package com.syrero.bamboodata.models.home

data class HiringHomeData(
    val activeJobs: Int?,
    val newApplicantCount: Int?,
)
