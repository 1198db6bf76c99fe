/*
 * Summarizes time-off home state: count, categories, permissions and default hours.
 */
package com.syrero.bamboodata.models.timeOff

data class TimeOffHomeData(
  val count: Int?,
  val categories: List<TimeOffCategory>?,
  val canRequest: Boolean?,
  val canRecord: Boolean?,
  val defaultHours: List<TimeOffTypeDefault>?
) {

  /**
   * True if either flag is true; a null flag counts as false.
   */
  val canRecordOrRequest: Boolean
    get() = canRequest == true || canRecord == true
}
