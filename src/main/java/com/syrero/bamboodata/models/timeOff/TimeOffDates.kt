/*
 * Parcels a list of TimeOffDate values by writing the count first, then each date through its own
 * writeToParcel.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

data class TimeOffDates(val dates: List<TimeOffDate>) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(dates.size)
    // This write order must match the read order in createFromParcel.
    dates.forEach { it.writeToParcel(out, flags) }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<TimeOffDates> {
    override fun createFromParcel(parcel: Parcel): TimeOffDates {
      // The count written first says how many dates to read; a count of 0 gives an empty list.
      val size = parcel.readInt()
      val dates = (0 until size).mapTo(ArrayList(size)) {
        TimeOffDate.CREATOR.createFromParcel(parcel)
      }

      return TimeOffDates(dates)
    }

    override fun newArray(size: Int): Array<TimeOffDates?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TimeOffDates> = Creator()
  }
}
