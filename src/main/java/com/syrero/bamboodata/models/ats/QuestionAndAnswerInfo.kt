/*
 * Pairs an application answer with its question plus revision, archive and edit metadata, and
 * implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle fields in
 * the same order: answer, question, the two nullable booleans, then the three dates. Answer,
 * question and dates go through writeSerializable, so any change to their types must keep them
 * Serializable.
 */
package com.syrero.bamboodata.models.ats

import android.os.Parcel
import android.os.Parcelable

import com.syrero.bamboodata.models.GenericField

import java.util.Date

data class QuestionAndAnswerInfo(
    val answer: ApplicationAnswer?,
    val question: GenericField?,
    val hasRevisions: Boolean?,
    val isArchived: Boolean?,
    val archivedDate: Date?,
    val editedDate: Date?,
    val editedEndDate: Date?

) : Parcelable {

    /**
     * Elvis binds tighter than &&, so a null answer gives false; otherwise the answer must report
     * complete and the question label must be non-null and non-empty.
     */
    fun isComplete() = answer?.isComplete() ?: false && question?.label.isNullOrEmpty().not()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(answer)
        parcel.writeSerializable(question)

        // Nullable booleans are written as a presence flag followed by the value
        if (hasRevisions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasRevisions) 1 else 0)
        }

        if (isArchived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isArchived) 1 else 0)
        }

        parcel.writeSerializable(archivedDate)
        parcel.writeSerializable(editedDate)
        parcel.writeSerializable(editedEndDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionAndAnswerInfo> {
        override fun createFromParcel(parcel: Parcel): QuestionAndAnswerInfo {
            // Reads fields in the exact write order; each boolean first reads its presence int and
            // only reads a value when that flag is non-zero, so ints 1,0 give false and a lone 0
            // gives null.
            return QuestionAndAnswerInfo(
                parcel.readSerializable() as ApplicationAnswer?,
                parcel.readSerializable() as GenericField?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<QuestionAndAnswerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
