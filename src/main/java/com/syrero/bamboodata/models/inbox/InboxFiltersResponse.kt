/*
 * Parcels an optional list of inbox filter options by hand. writeToParcel writes a null marker,
 * then the count, then each option in order, and createFromParcel reads the same sequence back, so
 * both sides must change together or the parcel is read out of step.
 */
package com.syrero.bamboodata.models.inbox

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class InboxFiltersResponse(
    val inboxes: List<InboxFilterOption>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 means null and a 1 means a list follows, so an empty list is written as 1
        // and size 0 and comes back empty rather than null.
        if (inboxes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inboxes.size)
            for (item in inboxes) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<InboxFiltersResponse> {

        override fun createFromParcel(source: Parcel): InboxFiltersResponse {

            var inboxes: List<InboxFilterOption>? = null

            if (source.readInt() == 0) {
                inboxes = null
            } else {
                val size = source.readInt()
                inboxes = List<InboxFilterOption>(size, {
                    parcelableCreator<InboxFilterOption>().createFromParcel(source)
                })
            }

            return InboxFiltersResponse(inboxes)
        }

        override fun newArray(size: Int): Array<InboxFiltersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
