/*
 * Holds a time-off summary and fills in category names on scheduled request events by matching
 * each event's categoryId against the summary's categories.
 */
package com.syrero.bamboodata.models.timeOff

data class TimeOffSummary(
    val totalScheduledRequestsCount: Int?,
    val totalHistoryRequestsCount: Int?,
    val totalCategoriesCount: Int?,
    val scheduledEvents: List<TimeOffRequestSummary>?,
    val historyRequests: List<TimeOffRequestSummary>?,
    val categories: List<TimeOffCategory>?,
    val canRequest: Boolean?,
    val canRecord: Boolean?,
    val calculable: Boolean?,
    val pause: TimeOffPause?
    ) {
    fun populateEventsWithCategory() {
        scheduledEvents?.forEach {
            if(it.type == RequestType.REQUEST) {
                // Only the first matching category is used; unmatched ids, non-request events or
                // null lists leave categoryName unchanged.
                categories?.find { category -> category.id == it.categoryId }?.run {
                    it.categoryName = this.name
                }
            }
        }
    }
}
