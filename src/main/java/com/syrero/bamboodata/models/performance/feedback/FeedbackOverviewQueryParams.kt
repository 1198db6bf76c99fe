/*
 * Carries the settings for a feedback overview query (preset, date range, reviewer ids and page)
 * so that Android can pass them in a Parcel; writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.syrero.bamboodata.models.performance.feedback

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

data class FeedbackOverviewQueryParams(
    var presetSelectionValue: String = "6",
    var startDate: Calendar? = null,
    var endDate: Calendar? = null,
    var reviewerUserIds: String? = null,
    val page: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FeedbackOverviewQueryParams> {
        override fun createFromParcel(parcel: Parcel): FeedbackOverviewQueryParams {
            // Reads the fields in the order writeToParcel writes them; the !! never fails for
            // parcels written here, because presetSelectionValue is non-null.
            return FeedbackOverviewQueryParams(
                parcel.readString()!!,
                parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as Calendar?,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FeedbackOverviewQueryParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(presetSelectionValue)
        // Calendar is Serializable, so each date travels by Java serialization, and a null date
        // stays null.
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeString(reviewerUserIds)
        parcel.writeString(page)
    }
}
