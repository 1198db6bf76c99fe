/*
 * Payload built by ClockEntryData.createAPIObject; unlike the other fields, projectId and taskId
 * cannot be null.
 */
package com.syrero.bamboodata.models.timeTracking

data class ClockEntryDataAPI(
  val start: String? = null,
  val timezone: String? = null,
  val note: String? = null,
  val projectId: String,
  val taskId: String,
  var clockInLocation: ClockEntryLocation?,
  var clockOutLocation: ClockEntryLocation?
)
