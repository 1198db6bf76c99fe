/*
 * Holds the fields of a comment request body so Android can pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and Creator reads them back in that
 * same order, so both must change together.
 */
package com.syrero.bamboodata.api.models

import android.os.Parcel
import android.os.Parcelable

data class CommentBodyInfo(var type: String,
                           var comment: String? = null,
                           var commentId: String? = null,
                           var ratingId: Int? = null,
                           var statusId: Int? = null,
                           var inReplyToId: Int? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentBodyInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CommentBodyInfo> {
        override fun createFromParcel(parcel: Parcel): CommentBodyInfo {
            // Reads in the exact order writeToParcel wrote: three strings, then three
            // flag-and-value pairs; the !! throws if type was written as null.
            return CommentBodyInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommentBodyInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(comment)
        parcel.writeString(commentId)
        // Each nullable Int is written as a presence flag, 0 for null or 1 followed by the value;
        // for example, ratingId 5 writes 1 then 5, while null writes only 0.
        if (ratingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ratingId!!)
        }
        if (statusId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusId!!)
        }
        if (inReplyToId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inReplyToId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
