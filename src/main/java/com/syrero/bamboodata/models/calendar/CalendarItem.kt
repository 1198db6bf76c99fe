/*
 * Represents a holiday or time-off entry with a start and an optional end, and formats it for
 * display. holidayPayString builds on getDateString and appends the hours per day or a pay
 * multiplier. Items also pass between Android components as Parcelables. writeToParcel and CREATOR
 * must handle the same fields in the same order.
 */
package com.syrero.bamboodata.models.calendar

import android.os.Parcel
import android.os.Parcelable
import app.extensions.CalendarHelper
import app.extensions.formatAsDate
import app.extensions.formatTime
import app.extensions.isSameDay
import app.extensions.isWholeNumber
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar

open class CalendarItem(
    val id: String,
    val type: CalendarItemType?,
    @field:SerializedName("start") val startDate: Calendar,
    private val end: Calendar?,
    val employeeId: String?,
    val name: String?,
    private val hoursPerDay: Double?,
    private val payRateMultiplier: Double?
) : Serializable, Parcelable {

    /**
     * A missing end falls back to startDate, so the item is treated as a single moment.
     */
    val endDate
        get(): Calendar =
            end ?: startDate

    private fun getDateString(startDate: Calendar?, endDate: Calendar?): String =
        if (endDate == null) {
            startDate?.formatTime().orEmpty()
        } else if (startDate?.isSameDay(endDate) == true) {
            startDate.formatTime()
        } else {
            startDate?.formatAsDate() + " - " + endDate.formatAsDate()
        }

    fun holidayPayString(): String {
        var dateString = getDateString(startDate, endDate)
        hoursPerDay?.let {
            // Whole values drop the decimal: 8.0 prints "8", while 7.5 stays "7.5".
            val hoursString = if (it.isWholeNumber()) it.toInt() else it
            dateString += " ($hoursString hours"
        } ?: payRateMultiplier?.let {
            val multiplierString = if (it.isWholeNumber()) it.toInt() else it
            dateString += " (pays $multiplierString" + "x"
        }
        // Closes the parenthesis opened above. A multi-day item reads like "(8 hours/day)".
        if (hoursPerDay != null || payRateMultiplier != null) {
            if (startDate?.isSameDay(endDate) == true) {
                dateString += ")"
            } else {
                dateString += "/day)"
            }
        }
        return dateString
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    /**
     * endDate is passed, so an item without an end is tested as ending at its start.
     */
    fun overlapsWithRange(rangeStart: Calendar, rangeEnd: Calendar): Boolean =
        CalendarHelper.overlaps(rangeStart, rangeEnd, startDate, endDate)

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum travels by name and is restored with valueOf, so renaming a constant breaks
            // parcels written under the old name.
            parcel.writeString(type.name)
        }
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(end)
        parcel.writeString(employeeId)
        parcel.writeString(name)
        if (hoursPerDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(hoursPerDay)
        }
        if (payRateMultiplier == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(payRateMultiplier)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarItem> = object : Parcelable.Creator<CalendarItem> {

            override fun createFromParcel(parcel: Parcel): CalendarItem {
                // id is written unconditionally, so the assertion holds for parcels produced by
                // writeToParcel.
                val id = parcel.readString()!!
                val hasType = parcel.readInt()
                val type = if (hasType == 0) null else CalendarItemType.valueOf(parcel.readString()!!)
                val startDate = parcel.readSerializable() as Calendar
                val end = parcel.readSerializable() as Calendar?
                val employeeId = parcel.readString()
                val name = parcel.readString()
                val hasHoursPerDay = parcel.readInt()
                val hoursPerDay = if (hasHoursPerDay == 0) null else parcel.readDouble()
                val hasPayRateMultiplier = parcel.readInt()
                val payRateMultiplier = if (hasPayRateMultiplier == 0) null else parcel.readDouble()
                return CalendarItem(id, type, startDate, end, employeeId, name, hoursPerDay, payRateMultiplier)
            }

            override fun newArray(size: Int): Array<CalendarItem?> = arrayOfNulls(size)
        }
    }
}
