/*
 * Carries an approval group's id and name through an Android Parcel. writeToParcel puts a presence
 * flag before the id, and createFromParcel must read the fields back in exactly that order.
 */
package com.syrero.bamboodata.models.inbox

import android.os.Parcel
import android.os.Parcelable

data class ApprovalGroup(
        val id: Int?,
        val name: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ApprovalGroup> {
        override fun createFromParcel(parcel: Parcel): ApprovalGroup {
            return ApprovalGroup(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApprovalGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag stands for a null id. A 1 flag is followed by the value, so an id of 0 still
        // comes back as 0 rather than null.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }
}
