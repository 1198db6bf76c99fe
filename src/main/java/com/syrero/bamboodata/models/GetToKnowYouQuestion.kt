/*
 * Parcelable get-to-know-you question with an optional answer. responseId and response default to
 * null, so an unanswered question needs only its id and text. writeToParcel writes the four
 * strings in declaration order, and createFromParcel reads them back in that same order. Both must
 * change together.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable

data class GetToKnowYouQuestion(
        val questionId: String?,
        val question: String?,
        val responseId: String? = null,
        val response: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(question)
        parcel.writeString(responseId)
        parcel.writeString(response)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetToKnowYouQuestion> {
        override fun createFromParcel(parcel: Parcel): GetToKnowYouQuestion {
            // Each readString takes the next written string, so swapping two arguments would
            // silently exchange their fields.
            return GetToKnowYouQuestion(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetToKnowYouQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
