package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable
import app.extensions.calendarInZone
import app.extensions.dateToInt
import app.extensions.dateToIntInZone
import app.extensions.formatDateInZone
import app.extensions.formatIso8601
import app.extensions.parseIso8601
import app.extensions.parseIso8601Calendar
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/** Generic object wrapping a date stored as an ISO 8601 time string
 * along with a timezone.
 *
 * @param datetime (optional) An ISO 8601 time string with the date, and possibly optional timezone and fractions of seconds included.
 * @param timezone (optional) The timezone ID.
 */
data class LocationDate(
     var datetime: String?,
     val timezone: String?
) : Serializable, Parcelable {
    /**
     * Parcel layout is datetime then timezone, and it must match writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<LocationDate> {
        override fun createFromParcel(source: Parcel) = LocationDate(
            datetime = source.readString(),
            timezone = source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LocationDate>(size)

        /** A helper function to create a location date for a specific time in the given timezone,
         * instead of now.
         *
         *@param timezone The timezone ID.
         *@param advance The number of milliseconds to subtract from the current time before
         *               converting to a LocationDate.
         */
        fun withTimezoneAndAdvance(timezone: String?, advance: Long): LocationDate {
            val dt = Date()
            // Subtracting moves the time into the past, so an advance of 3600000 gives one hour
            // ago.
            dt.time = dt.time - advance
            return LocationDate(datetime = dt.formatIso8601(), timezone = timezone)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes datetime before timezone, the order createFromParcel reads them in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(datetime).also { dest.writeString(timezone) }

    /** Retrieve this as a Calendar object.
     */
    val asCalendar: Calendar?
        get() = datetime?.let { it.parseIso8601Calendar() }

    /** Retrieve this as a Date object.
     */
    val asDate: Date?
        get() = datetime?.let { it.parseIso8601() }

    /** Retrieve this formatted for sending to an endpoint
     */
    val formattedForSending: APIFormattedLocationDate
        get() = APIFormattedLocationDate.fromLocationDate(this)

    /** Retrieve this as a fractional number of hours.
     */
    val time: Double
        get() = hours + minutes.toDouble().div(60)

    /** The hour of the day in the timezone, or 0 if unknown.
     */
    val hours: Int
        get() = asDate?.let { it.dateToInt(timezone) } ?: 0

    /** The minute of the hour in the timezone, or 0 if unknown.
     */
    val minutes: Int
        get() = asDate?.let { it.dateToIntInZone(timezone) } ?: 0

    /** Check if this date is after the given one
     *
     * @param locationDate The date to compare the date against.
     */
    fun after(locationDate: LocationDate?): Boolean {
        return asDate?.after(locationDate?.asDate ?: return false) ?: false
    }

    /** Set the date portion of the datetime.
     * @param year
     * @param month
     * @param dayOfMonth
     */
    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        // A missing or unparsable datetime falls back to a calendar for the current moment, so its
        // time of day is kept.
        val cal = asDate?.let { it.calendarInZone(timezone) } ?: GregorianCalendar()
        cal[Calendar.YEAR] = year
        // Calendar.MONTH is zero-based (January is 0), and the value is stored as given.
        cal[Calendar.MONTH] = month
        cal[Calendar.DAY_OF_MONTH] = dayOfMonth
        // Written back with the timezone so the stored string stays in that zone.
        datetime = cal.time.formatIso8601(timezone)
    }

    /** Compare the date portion of the ISO 8601 string against a given string
     *
     * @param date The date string to compare against.
     */
    fun rawDateCompare(date: String): Boolean = asDate?.let { it.formatDateInZone(timezone) } == date

    /** Set the time portion of the datetime.
     *
     * @param hours
     * @param minutes
     */
    fun setTime(hours: Int, minutes: Int) {
        // Only the time fields change. The date, seconds and milliseconds stay as parsed, or as
        // the current moment when there is no usable datetime.
        val cal: Calendar = asDate?.let { it.calendarInZone(timezone) } ?: GregorianCalendar()
        // HOUR_OF_DAY uses the 24-hour clock, 0 to 23.
        cal[Calendar.HOUR_OF_DAY] = hours
        cal[Calendar.MINUTE] = minutes

        datetime = cal.time.formatIso8601(timezone)
    }
}
