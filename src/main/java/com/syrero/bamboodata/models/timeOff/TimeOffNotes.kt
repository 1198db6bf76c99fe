/*
 * Parcels a list of notes as a count followed by each note's fields. The list is rebuilt by
 * reading that count and passing each entry to TimeOffNote.CREATOR, so both sides depend on
 * TimeOffNote's field order.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcel
import android.os.Parcelable

data class TimeOffNotes(
    val notes: List<TimeOffNote>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notes.size)
        for (note in notes) {
            // Each note is written inline with no separator, so the reader must consume exactly
            // the fields that TimeOffNote writes.
            note.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TimeOffNotes> {
        override fun createFromParcel(`in`: Parcel): TimeOffNotes {
            val noteCount = `in`.readInt()
            val notes: MutableList<TimeOffNote> = ArrayList(noteCount)
            for (notesIndex in 0 until noteCount) {
                notes.add(
                    TimeOffNote.CREATOR.createFromParcel(`in`)
                )
            }
            return TimeOffNotes(notes)
        }

        override fun newArray(size: Int): Array<TimeOffNotes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeOffNotes> = Creator()
    }
}
