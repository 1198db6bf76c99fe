/*
 * Describes one cited source (a source string, a title, an optional integer file id and an
 * optional list of page numbers) and parcels it for AskHRResponse. Nullable fields use a leading
 * 0/1 presence int. The list also carries its size, so the reader knows how many ints to consume.
 * Being a plain class, not a data class, it compares by identity.
 */
package com.syrero.bamboodata.models.answers

import android.os.Parcel
import android.os.Parcelable

class AskHRResponseSources(
    val source: String?,
    val title: String?,
    val fileId: Int?,
    val pageNumbers: List<Int>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(title)

        // An Int? cannot go straight to writeInt as null, so the flag records its absence.
        if(fileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fileId)
        }

        if(pageNumbers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Worked example: pages [3, 7] write 1, 2, 3, 7; an empty list writes 1, 0; null
            // writes 0.
            dest.writeInt(pageNumbers.size)
            pageNumbers.forEach { dest.writeInt(it) }
        }
    }

    class Creator : Parcelable.Creator<AskHRResponseSources> {
        override fun createFromParcel(parcel: Parcel): AskHRResponseSources {
            val source = parcel.readString()
            val title = parcel.readString()

            val fileIdExists = parcel.readInt()
            val fileId = if (fileIdExists == 0) null else parcel.readInt()

            val pageNumbers: ArrayList<Int>?
            val pageNumbersExist = parcel.readInt()
            if (pageNumbersExist == 0) {
                pageNumbers = null
            } else {
                val size = parcel.readInt()
                // The size only presets the capacity. The loop must read exactly size ints so that
                // later reads stay aligned.
                pageNumbers = ArrayList(size)

                for (i in 0 until size) {
                    pageNumbers.add(parcel.readInt())
                }
            }

            return AskHRResponseSources(source, title, fileId, pageNumbers)
        }

        override fun newArray(size: Int): Array<AskHRResponseSources?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AskHRResponseSources> = Creator()
    }
}
