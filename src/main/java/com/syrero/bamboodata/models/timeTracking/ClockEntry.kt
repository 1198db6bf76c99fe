package com.syrero.bamboodata.models.timeTracking

import com.syrero.bamboodata.models.LocationDate

import com.google.gson.annotations.SerializedName

import app.extensions.calendarInZone
import app.extensions.parseIso8601
import app.extensions.plusHours
import app.extensions.startOfDay

import java.io.Serializable
import java.util.Date

data class ClockEntry(
  val id: Int?,
  private val start: String?,
  val end: String?,
  val timezone: String?,
  val hours: Double?,
  override var note: String? = null,
  @SerializedName("projectInfo")
  override var projectAndTaskInfo: ProjectAndTask? = null,
  val clockInLocation: ClockEntryLocation?,
  val clockOutLocation: ClockEntryLocation?
  ) : TimeEntry, Serializable {

  val displayStartDate: LocationDate
    get() {
      // Start and end are both read in the entry's own timezone.
      return LocationDate(this.start, this.timezone)
    }

  val displayEndDate: LocationDate
    get() {
      return LocationDate(this.end, this.timezone)
    }

  fun isClockedIn(): Boolean {
    return end == null
  }

  val hasLocations: Boolean
    get() { return (clockInLocation != null || clockOutLocation != null) }

  val hasClockEntryLocation: Boolean
    get() { return (clockInLocation != null || clockOutLocation != null) }

  fun isFutureDateTime(): Boolean {
    // An open entry has no end date, so this returns false.
    return displayEndDate.asDate?.after(Date()) ?: false
  }

  /**
   * Returns true when a clock entry is unintentionally not clocked out.
   *
   * Can be confirmed by checking if:
   * - This clock entry has no hours, and
   * - This clock entry has no 'end' timestamp, and
   * - This clock entry was clocked in before the start of the current day and before 14 hours ago,
   *   both in the worker's timezone
   */
  fun forgotToClockOut(locationNow: LocationDate?): Boolean {
    // parse all dates for comparison
    val currentDateTimeInUserTimezone = locationNow?.asDate
    val clockInDateTime = this.start?.parseIso8601()
    // The start of today is taken in the entry's timezone, not the device's.
    val startOfDayTime = currentDateTimeInUserTimezone?.startOfDay(timezone)

    // get the time 14 hours before now
    val currentTimeAt2PMInTimeZone = currentDateTimeInUserTimezone?.calendarInZone(timezone)?.plusHours(-14)?.time

    // All checks must pass, and any null input gives false. For example, at 09:00 a clock-in at
    // 20:00 yesterday is before the start of today. It is not before 19:00 yesterday (14 hours
    // ago), so the result is false.
    return this.hours == null
      && this.end == null
      && currentDateTimeInUserTimezone != null
      && clockInDateTime != null
      && startOfDayTime != null
      && currentTimeAt2PMInTimeZone != null
      && clockInDateTime.before(startOfDayTime)
      && clockInDateTime.before(currentTimeAt2PMInTimeZone)
  }
}

/**
 * The value is in hours; convert it before comparing with other durations.
 */
const val forgotDurationHours = 14
