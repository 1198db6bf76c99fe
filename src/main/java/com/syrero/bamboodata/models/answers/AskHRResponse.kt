/*
 * Holds one answer (an id, a prompt, a message, optional feedback, optional sources and two
 * timestamps) and flattens it into an Android Parcel and back. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel stores no
 * field names. A nullable nested value is preceded by an int that is 0 for null and 1 for present.
 * Feedback and each source are written by their own writeToParcel and read through their own
 * CREATOR, so their layouts are part of this one.
 */
package com.syrero.bamboodata.models.answers

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class AskHRResponse(
    val id: String? = null,
    val prompt: String? = null,
    val message: String? = null,
    val feedback: AskHRResponseFeedback? = null,
    val sources: List<AskHRResponseSources>? = null,
    val timeCreated: Calendar? = null,
    val timeUpdated: Calendar? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(prompt)
        dest.writeString(message)

        if (feedback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            feedback.writeToParcel(dest, flags)
        }

        // A present list writes 1, then its size, then each entry; for two sources that is 1, 2,
        // then both sources' fields. An empty list writes 1, 0, so it reads back as empty rather
        // than null.
        if (sources == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sources.size)
            sources.forEach { it.writeToParcel(dest, flags) }
        }

        // Calendar is Serializable, and writeSerializable also accepts null, so these two fields
        // need no presence flag.
        dest.writeSerializable(timeCreated)
        dest.writeSerializable(timeUpdated)
    }

    class Creator : Parcelable.Creator<AskHRResponse> {
        override fun createFromParcel(parcel: Parcel): AskHRResponse {
            val id = parcel.readString()
            val prompt = parcel.readString()
            val message = parcel.readString()

            val feedbackExists = parcel.readInt()
            val feedback = if (feedbackExists == 0) null else AskHRResponseFeedback.CREATOR.createFromParcel(parcel)

            val sourcesList: ArrayList<AskHRResponseSources>?
            val sourcesExist = parcel.readInt()
            if (sourcesExist == 0) {
                sourcesList = null
            } else {
                val size = parcel.readInt()
                sourcesList = ArrayList(size)

                for (i in 0 until size) {
                    sourcesList.add(AskHRResponseSources.CREATOR.createFromParcel(parcel))
                }
            }

            // The cast to Calendar? lets a null written above come back as null instead of
            // throwing.
            val timeCreated = parcel.readSerializable() as Calendar?
            val timeUpdated = parcel.readSerializable() as Calendar?

            return AskHRResponse(id, prompt, message, feedback, sourcesList, timeCreated, timeUpdated)
        }

        override fun newArray(size: Int): Array<AskHRResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AskHRResponse> = Creator()
    }
}
