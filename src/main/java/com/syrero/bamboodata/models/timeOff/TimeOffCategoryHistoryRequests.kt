/*
 * Holds one page of history requests, with their total count and pagination.
 */
package com.syrero.bamboodata.models.timeOff

import com.syrero.bamboodata.models.Pagination

data class TimeOffCategoryHistoryRequests(
  val totalHistoryRequests: Int?,
  val historyRequests: List<TimeOffRequestSummary>?,
  val pagination: Pagination?
)
