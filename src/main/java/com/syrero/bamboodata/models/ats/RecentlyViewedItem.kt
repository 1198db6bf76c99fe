/*
 * Recently viewed entry holding an optional application and an optional job.
 */
package com.syrero.bamboodata.models.ats

data class RecentlyViewedItem(
    val application: Application?,
    val job: JobInfo?
)
