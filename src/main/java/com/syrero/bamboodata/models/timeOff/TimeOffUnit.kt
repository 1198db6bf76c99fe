/*
 * Defines the two units a time-off amount is measured in, read from the JSON strings "hours" and
 * "days", with an English label. It is passed in a Parcel as the constant's name and restored with
 * valueOf.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class TimeOffUnit : Parcelable {
  @SerializedName("hours") HOURS,
  @SerializedName("days") DAYS;

  /**
   * For example, HOURS with isPlural true gives "hours" and with false gives "hour".
   */
  fun longName(isPlural: Boolean): String {
    return when (this) {
      TimeOffUnit.HOURS -> "hour${(if (isPlural) "s" else "")}"
      TimeOffUnit.DAYS -> "day${(if (isPlural) "s" else "")}"
    }
  }

  // Parcelable
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(name) }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TimeOffUnit> = Creator()
  }

  class Creator : Parcelable.Creator<TimeOffUnit> {
    override fun createFromParcel(parcel: Parcel): TimeOffUnit {
      // Reads back the name written by writeToParcel; this throws if the string is null or matches
      // no constant.
      return TimeOffUnit.valueOf(parcel.readString()!!)
    }
    override fun newArray(size: Int): Array<TimeOffUnit?> {
      return arrayOfNulls(size)
    }
  }
}
