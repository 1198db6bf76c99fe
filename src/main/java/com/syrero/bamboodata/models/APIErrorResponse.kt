/*
 * Carries six optional strings describing an API error and lets them travel between Android
 * components as a Parcelable.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable

data class APIErrorResponse(
    val code: String?,
    val message: String?,
    val key: String?,
    val type: String?,
    val title: String?,
    val details: String?
) : Parcelable {
    /**
     * Reads the strings in the same order that writeToParcel writes them. Reordering either side
     * would put values into the wrong fields.
     */
    companion object CREATOR : Parcelable.Creator<APIErrorResponse> {
        override fun createFromParcel(parcel: Parcel): APIErrorResponse {
            return APIErrorResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<APIErrorResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(details)
    }

    /**
     * Uses message when details is null; if both are null, the result is null.
     */
    fun getDetail(): String? {
        return details ?: message
    }
}
