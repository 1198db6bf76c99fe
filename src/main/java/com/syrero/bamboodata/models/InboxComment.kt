package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.models.files.FileInfo
import java.util.Date

/**
 * Comment model parcelled by hand; attachmentFiles and authorInfo are not parcelled and must be
 * filled again with populateComment.
 */
data class InboxComment(
    val id: Int?,
    val threadId: Int?,
    val text: String?,
    val authorUserId: Int?,
    val createdDatetime: Date?,
    val replyToId: Int?,
    val fileIds: List<Int>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InboxComment> {
        /**
         * Each nullable Int is a 0/1 presence flag followed by the value only when the flag is
         * nonzero, read in the same order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): InboxComment = InboxComment(
            id = if(parcel.readInt() != 0) parcel.readInt() else null,
            threadId = if(parcel.readInt() != 0) parcel.readInt() else null,
            text = parcel.readString(),
            authorUserId = if(parcel.readInt() != 0) parcel.readInt() else null,
            createdDatetime = parcel.readSerializable() as Date?,
            replyToId = if(parcel.readInt() != 0) parcel.readInt() else null,
            //NOTE if you update any of the properties specified above you must update the writeToParcel function below to be consistent, if you dont it will BREAK parcelable
            fileIds = if (parcel.readInt() != 0) {
                val ids = mutableListOf<Int>()
                // The count comes first, then that many ids; a list of 3 ids takes 5 ints with its
                // flag.
                repeat(parcel.readInt()) {
                    ids.add(parcel.readInt())
                }
                ids
            } else null
        )

        override fun newArray(size: Int): Array<InboxComment?> = arrayOfNulls(size)
    }

    /**
     * Reading this before populateComment runs throws UninitializedPropertyAccessException.
     */
    lateinit var attachmentFiles: MutableList<FileInfo>
    var authorInfo: Person? = null

    override fun describeContents(): Int = 0

    //helper to populate attachments and author info
    fun populateComment(people: List<Person>?, files: List<FileInfo>?) {
        // A fresh list on each call keeps repeated calls from adding duplicates.
        attachmentFiles = mutableListOf()
        authorInfo = people?.firstOrNull { person -> person.userId == authorUserId }
        // Attachments follow fileIds order, and ids with no matching file are dropped.
        fileIds?.forEach { id ->
            val info = files?.firstOrNull { file: FileInfo? -> file?.id == id }
            if (info != null) attachmentFiles.add(info)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if(threadId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(threadId)
        }
        parcel.writeString(text)
        if(authorUserId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(authorUserId)
        }
        parcel.writeSerializable(createdDatetime)
        if(replyToId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(replyToId)
        }
        if (fileIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fileIds.size)
            //NOTE if you update any of the properties specified above you must update the createFromParcel function above to be consistent, if you dont it will BREAK parcelable
            fileIds.forEach {
                parcel.writeInt(it)
            }
        }
    }

}
