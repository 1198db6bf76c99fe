/*
 * Builds a clock-in request. The start time is stored as a single hour:minute string and split
 * back into numbers on demand. createAPIObject copies the start time, timezone, note, project and
 * task ids, and both locations into the payload sent to the API.
 */
package com.syrero.bamboodata.models.timeTracking

import com.google.gson.annotations.SerializedName

import app.extensions.formatTwoDigits

import java.io.Serializable

class ClockEntryData(startHour: Int? = null, startMinute: Int? = null,
  timezone: String? = null,
  override var note: String? = null,
  @SerializedName("projectInfo")
  override var projectAndTaskInfo: ProjectAndTask? = null,
  val clockInLocation: ClockEntryLocation? = null,
  val clockOutLocation: ClockEntryLocation? = null) : TimeEntry, Serializable {

  var start: String? = null
  var timezone: String? = timezone
  val canUseProjects: Boolean? = true

  init {
    // Builds the start time from the separate hour and minute values.
    setStartTime(startHour, startMinute)
  }

  fun setStartTime(hour: Int?, minute: Int?) {
    // If either part is null, start keeps its old value, so a constructor call without both parts
    // leaves start null.
    if (hour != null && minute != null) {
      this.start = "${hour.formatTwoDigits()}:${minute.formatTwoDigits()}"
    }
  }

  fun getStartHour(): Int? {
    // For a start of "09:05", split gives ["09", "05"] and this returns 9; toInt throws on a part
    // that is not numeric.
    return start?.split(":")?.first()?.toInt()
  }

  fun getStartMinute(): Int? {
    return start?.split(":")?.last()?.toInt()
  }

  fun createAPIObject(): ClockEntryDataAPI {
    return ClockEntryDataAPI(start, timezone, note, projectIdForAPI, taskIdForAPI, clockInLocation, clockOutLocation)
  }

  val hasLocations: Boolean
    get() { return (clockInLocation != null || clockOutLocation != null) }
}
