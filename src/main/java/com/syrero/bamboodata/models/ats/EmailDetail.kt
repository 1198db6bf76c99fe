/*
 * Holds one email's sender, recipients, timing, attachments and people, and flattens it to an
 * Android Parcel and back. The CREATOR reads values in the same order and encoding that
 * writeToParcel writes them, so both sides must change together. A field added or moved on only
 * one side shifts every value read after it. Nullable numbers and flags are written as a presence
 * int first, so null survives the round trip.
 */
package com.syrero.bamboodata.models.ats

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.files.FileData
import java.util.ArrayList
import java.util.Calendar

data class EmailDetail constructor(
    val id: Int? = null,
    val subject: String? = null,
    val message: String? = null,
    val fromId: Int? = null,
    val fromType: String? = null,
    val toId: Int? = null,
    val toType: String? = null,
    val sentTimestamp: Calendar? = null,
    var attachments: List<FileData> = emptyList(),
    val batchId: Int? = null,
    val isGroup: Boolean? = null,
    val isScheduled: Boolean? = null,
    val scheduledFor: Calendar? = null,
    val emailAddress: String? = null,
    val fromPerson: Person? = null,
    val toPerson: Person? = null,
    val recipients: List<ApplicantPerson>? = emptyList(),
    val people: CandidateEmailsPeopleSummary? = null
) : Parcelable {

    /**
     * Writes fields in constructor order, and Creator.createFromParcel reads them back
     * positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int becomes one int 0 when null, or two ints when set: id = 42 writes 1 then
        // 42.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(subject)
        parcel.writeString(message)
        if (fromId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(fromId)
        }
        parcel.writeString(fromType)
        if (toId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(toId)
        }
        parcel.writeString(toType)
        parcel.writeSerializable(sentTimestamp)
        // The count comes first so the reader knows how many entries follow; an empty list writes
        // just 0 and reads back as an empty list.
        parcel.writeInt(attachments.size)
        attachments.forEach { parcel.writeSerializable(it) }
        if (batchId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(batchId)
        }
        // A nullable Boolean takes up to two ints: null writes 0, true writes 1,1 and false writes
        // 1,0.
        if (isGroup == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGroup) 1 else 0)
        }
        if (isScheduled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isScheduled) 1 else 0)
        }

        parcel.writeSerializable(scheduledFor)
        parcel.writeString(emailAddress)
        // The people are written with their class name, which is why the reader passes a class
        // loader.
        parcel.writeParcelable(fromPerson, flags)
        parcel.writeParcelable(toPerson, flags)
        // The presence flag keeps a null recipient list apart from an empty one: null writes 0, an
        // empty list writes 1 then 0.
        if (recipients == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(recipients.size)
            recipients.forEach { parcel.writeParcelable(it, flags) }
        }
        if (people == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Written inline with no class header, so the reader must call the summary's own
            // CREATOR rather than readParcelable.
            people.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EmailDetail> {
        /**
         * Each argument consumes the parcel in the exact sequence that writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): EmailDetail {
            return EmailDetail(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Calendar?,
                ArrayList<FileData>().apply {
                    // The leading count from writeToParcel sets how many attachments are read.
                    val n = parcel.readInt()
                    repeat(n) {
                        add(parcel.readSerializable() as FileData)
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Calendar?,
                parcel.readString(),
                parcel.readParcelable(EmailDetail::class.java.classLoader),
                parcel.readParcelable(EmailDetail::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<ApplicantPerson>().apply {
                        val n = parcel.readInt()
                        repeat(n) {
                            // The class loader lets the parcel rebuild the recipient class it
                            // recorded when writing.
                            add(parcel.readParcelable(EmailDetail::class.java.classLoader)!!)
                        }
                    }
                },
                if (parcel.readInt() == 0) null else CandidateEmailsPeopleSummary.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Android uses this to size arrays of this type; the slots start as null.
         */
        override fun newArray(size: Int): Array<EmailDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailDetail> = Creator()
    }

}
