/*
 * Carries one time-off day with an optional amount, and makes it Parcelable by writing fields in a
 * fixed order that the Creator reads back.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * The JSON key "ymd" fills date.
 */
data class TimeOffDate(@SerializedName("ymd") val date: Calendar, val amount: Float?) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(date)
    // A flag of 0 or 1 marks whether a float follows, so a null amount survives the round trip.
    if (amount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeFloat(amount)
    }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<TimeOffDate> {
    override fun createFromParcel(parcel: Parcel): TimeOffDate {
      return TimeOffDate(
        parcel.readSerializable() as Calendar,
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readFloat()
        }
      )
    }

    override fun newArray(size: Int): Array<TimeOffDate?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TimeOffDate> = Creator()
  }
}
