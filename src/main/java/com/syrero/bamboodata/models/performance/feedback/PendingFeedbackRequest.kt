/*
 * Holds a feedback request that is still waiting for a response and makes it Parcelable;
 * writeToParcel and createFromParcel mirror each other field by field, and canCancel uses a marker
 * int.
 */
package com.syrero.bamboodata.models.performance.feedback

import android.os.Parcel
import android.os.Parcelable

import com.syrero.bamboodata.models.Person

import java.util.Date

data class PendingFeedbackRequest(val id: String?, val userId: String?, val requestedDate: Date?,
                                  val canCancel: Boolean?) : Parcelable {
    /**
     * Because it is declared outside the constructor, it is left out of equals, hashCode, copy and
     * parceling; FeedbackOverview.populatePersons fills it in.
     */
    var responder : Person? = null

    companion object CREATOR : Parcelable.Creator<PendingFeedbackRequest> {
        override fun createFromParcel(parcel: Parcel): PendingFeedbackRequest {
            // The if reads the marker first and reads the value only when the marker is non-zero:
            // 1,1 gives true, 1,0 gives false and a lone 0 gives null.
            return PendingFeedbackRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PendingFeedbackRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeSerializable(requestedDate)
        // A single 0 marks null; otherwise a 1 marker is followed by the value
        if (canCancel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canCancel) 1 else 0)
        }
    }
}
