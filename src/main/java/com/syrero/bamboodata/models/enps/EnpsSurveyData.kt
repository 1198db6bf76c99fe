/*
 * Makes one survey answer Parcelable by hand: writeToParcel writes the four fields in a fixed
 * order, and Creator, exposed as CREATOR, reads them back.
 */
package com.syrero.bamboodata.models.enps

import android.os.Parcel
import android.os.Parcelable

data class EnpsSurveyData(
    val surveyId: Int,
    val token: String,
    val score: Int,
    val answer: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(surveyId)
        writeString(token)
        writeInt(score)
        writeString(answer)
    }

    class Creator : Parcelable.Creator<EnpsSurveyData> {
        /**
         * The reads must follow the write order exactly, because swapping any pair would misassign
         * or corrupt fields.
         */
        override fun createFromParcel(parcel: Parcel) = EnpsSurveyData(
            surveyId = parcel.readInt(),
            token = parcel.readString()!!,
            score = parcel.readInt(),
            answer = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<EnpsSurveyData?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Parcel looks it up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EnpsSurveyData> = Creator()
    }
}
