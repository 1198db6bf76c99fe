/*
 * Describes a file record whose metadata is all nullable, sorting it into a FileGroup and deriving
 * its display, preview and inline rules from that group. It also implements Parcelable by hand.
 * writeToParcel writes every field in declaration order, including the two mutable download URLs.
 * CREATOR.createFromParcel must read them back in that same order.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.syrero.bamboodata.models.files.FileInfo

@Keep
data class ECComponentFile(
        val id: Int?,
        val uuid: String?,
        val service: FileService?,
        val filename: String?,
        val ext: String?,
        val title: String?,
        val kind: String?,
        val size: Int?,
        val mimeType: String?,
        val boxFileId: String?,
        val isImage: Boolean?,
        val isVideo: Boolean?,
        val isMedia: Boolean?,
        val width: Int?,
        val height: Int?,
        val thumbnailUrl: String?,

        var downloadedImageUrl: String? = null,
        var downloadedVideoUrl: String? = null,
) : ECComponentData, Parcelable, BambooFileInfo {
    override val name: String
        get() = filename.orEmpty()

    /**
     * The branches are checked in order, so the image flag beats the video flag, which beats the
     * extension. For example, isImage=null, isVideo=true, ext="pdf" gives VIDEO. The extension
     * must equal "pdf" exactly, so "PDF" falls to GENERAL.
     */
    val fileGroup: FileGroup
        get() = when {
            isImage == true -> FileGroup.IMAGE
            isVideo == true -> FileGroup.VIDEO
            ext == "pdf" -> FileGroup.PDF
            else -> FileGroup.GENERAL
        }

    override val isDisplayable: Boolean get() = when (fileGroup) {
        FileGroup.IMAGE, FileGroup.PDF -> true
        FileGroup.VIDEO, FileGroup.GENERAL -> false
    }

    /**
     * Unlike isDisplayable, videos count as inline only when FileInfo.isSupportedVideo accepts
     * ext, and PDFs are displayable but never inline.
     */
    fun isInline(): Boolean = when (fileGroup) {
        FileGroup.IMAGE -> true
        FileGroup.VIDEO -> isSupportedVideoType()
        FileGroup.PDF, FileGroup.GENERAL -> false
    }

    override val isPreviewable: Boolean
        get() = isDisplayable

    fun isSupportedVideoType() : Boolean {
        return FileInfo.isSupportedVideo(ext)
    }

    /**
     * Each nullable Int, Boolean or enum is written as a marker 1 followed by its value, or as a
     * lone 0 when null. Strings rely on writeString's own null handling. Reordering any write
     * shifts every later read in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(uuid)
            // The enum is stored by its name. On reading, FileService.valueOf throws if that name
            // no longer matches a constant.
            service?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeString(filename)
            writeString(ext)
            writeString(title)
            writeString(kind)
            size?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(mimeType)
            writeString(boxFileId)
            isImage?.let {
                writeInt(1)
                // A Boolean takes two ints, so false becomes 1,0 and null becomes 0.
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
            isVideo?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
            isMedia?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
            width?.let {
                writeInt(1)
                writeInt(it)
            }  ?: writeInt(0)
            height?.let {
                writeInt(1)
                writeInt(it)
            }  ?: writeInt(0)
            writeString(thumbnailUrl)
            writeString(downloadedImageUrl)
            writeString(downloadedVideoUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ECComponentFile> {
        override fun createFromParcel(parcel: Parcel): ECComponentFile {
            // Each read mirrors a write in writeToParcel. Booleans are rebuilt as readInt() != 0
            // after a marker of 1.
            return ECComponentFile(parcel.run { if(readInt() == 0) null else readInt() },
                    parcel.readString(),
                    parcel.run { if(readInt() == 0) null else FileService.valueOf(parcel.readString()!!) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if(readInt() == 0) null else readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run { if(readInt() == 0) null else readInt() != 0 },
                    parcel.run { if(readInt() == 0) null else readInt() != 0 },
                    parcel.run { if(readInt() == 0) null else readInt() != 0 },
                    parcel.run { if(readInt() == 0) null else readInt() },
                    parcel.run { if(readInt() == 0) null else readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ECComponentFile?> {
            return arrayOfNulls(size)
        }
    }

}
