package com.syrero.bamboodata.models.timeOff

import e7.c_2

/**
 * Every field but category may be null, so readers must handle missing sections.
 */
data class TimeOffCategoryDetails(
  val category: TimeOffCategory,
  val policySummary: String?,
  @c_2("calculator") val balances: List<BalanceData>?,
  val scheduledEvents: List<TimeOffRequestSummary>?,
  val totalHistoryRequestsCount: Int?,
  val historyRequests: List<TimeOffRequestSummary>?
)
