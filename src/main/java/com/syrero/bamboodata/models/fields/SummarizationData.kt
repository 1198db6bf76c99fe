/*
 * Carries an average or total for one field through a Parcel. The amount and code are read from
 * the wrapped value.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcel
import android.os.Parcelable

data class SummarizationData(val fieldId: String,
                             val summarizationType: SummarizationType,
                             private val value: SummarizationValue) : Parcelable {

    val amount: Double
        get() = value.raw

    val code: String?
        get() = value.code

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldId)
        // The enum is written by name and restored with valueOf, so a name with no matching
        // constant throws on read.
        dest.writeString(summarizationType.name)
        value.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SummarizationData> {
        override fun createFromParcel(parcel: Parcel): SummarizationData {
            // Reads must follow the write order: id, type name, then the value's own fields. The
            // !! makes a null string throw.
            return SummarizationData(parcel.readString()!!,
                    SummarizationType.valueOf(parcel.readString()!!),
                    SummarizationValue.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SummarizationData?> {
            return arrayOfNulls(size)
        }
    }
}
