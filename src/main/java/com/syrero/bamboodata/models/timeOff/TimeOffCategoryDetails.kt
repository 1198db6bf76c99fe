/*
 * Holds one time-off category with its policy summary, balances, scheduled events and history
 * requests, as Gson fills them.
 */
package com.syrero.bamboodata.models.timeOff

import com.google.gson.annotations.SerializedName

data class TimeOffCategoryDetails(
  val category: TimeOffCategory,
  val policySummary: String?,
  @SerializedName("calculator") val balances: List<BalanceData>?,
  val scheduledEvents: List<TimeOffRequestSummary>?,
  val totalHistoryRequestsCount: Int?,
  val historyRequests: List<TimeOffRequestSummary>?
)
