/*
 * Holds the raw number, display text and optional code of a summary. It can be parceled alone or
 * inside SummarizationData's parcel.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcel
import android.os.Parcelable

data class SummarizationValue(val raw: Double,
                              val display: String,
                              val code: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(raw)
        dest.writeString(display)
        dest.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<SummarizationValue> {
        override fun createFromParcel(parcel: Parcel): SummarizationValue {
            // Reads in write order: double, display, then code. Display must be non-null, while a
            // null code comes back as null.
            return SummarizationValue(parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SummarizationValue?> {
            return arrayOfNulls(size)
        }
    }
}
