/*
 * Parcelable status of a time-off request, read by Gson from its lowercase name.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Status : Parcelable {
    @SerializedName("approved")
    APPROVED,
    @SerializedName("denied")
    DENIED,
    @SerializedName("canceled")
    CANCELED,
    @SerializedName("requested")
    REQUESTED,
    @SerializedName("superseded")
    SUPERSEDED,
    // Alternative spelling of SUPERSEDED.
    @SerializedName("superceded")
    SUPERCEDED,
}
