/*
 * Describes one file as a Parcelable and Serializable value that builds a display filename, sorts
 * its extension into a type for icons and labels, and reports the permissions the server granted.
 * The two factories map FileData and FileDataV2 records into it. FileDataV2 carries only the
 * delete permission, so the other permission fields come out null. The Creator reads fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 * optionalDisplayName sits outside the primary constructor, so data-class equals and copy ignore
 * it, and it is not parcelled.
 */
package com.syrero.bamboodata.models.files

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.DrawableRes
import java.io.Serializable
import java.util.Locale

data class FileInfo(
        val id: Int?,
        var label: String?,
        val ext: String?,
        var canRenameFile: Boolean? = false,
        var canDeleteFile: Boolean? = false,
        var canChangeEmployeeAccess: Boolean? = false,
        var isSharedWithEmployee: Boolean? = false,
        var canPerformLocalShare: Boolean = true
) : Serializable, Parcelable {

    var optionalDisplayName: String? = null

    /**
     * Appends the lowercased extension unless the label already ends with it, ignoring case. For
     * example, "Report" with ext "PDF" gives "Report.pdf", while "Report.PDF" is returned
     * unchanged. A null label gives "file".
     */
    fun getFilename(): String {
        var localFilename = label
        localFilename?.let {
            if (!getLabelIncludesExtension() && !ext.isNullOrBlank()) {
                localFilename += ".${ext.lowercase()}"
            }
            return localFilename ?: "file"
        }
        return "file"
    }

    /**
     * A null flag counts as not granted; only a flag that is exactly true counts.
     */
    fun getHasAnyServerPermissions(): Boolean {
        return canRenameFile == true || canDeleteFile == true || canChangeEmployeeAccess == true
    }

    fun getHasImageExt(): Boolean {
        // A null ext is looked up as null, which is never in the list, so this gives false.
        return IMAGE_EXTs_LOWER.contains(ext?.lowercase())
    }

    fun getHasPdfExt(): Boolean {
        return ext?.lowercase() == PDF_EXT_LOWER
    }

    fun getIconResource(): Int {
        return iconResourceForExt(ext)
    }

    private fun getLabelIncludesExtension(): Boolean {
        if (label.isNullOrBlank() || ext.isNullOrBlank()) {
            return false
        }
        // The comparison ignores case, so "Photo.JPG" with ext "jpg" counts as already including
        // the extension.
        return label?.endsWith(".${ext}", true) == true
    }

    /**
     * Any ext that is neither an image nor a PDF needs a preview, and that includes a null ext.
     */
    fun getNeedsPreviewFile(): Boolean {
        return !getHasImageExt() && !getHasPdfExt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileInfo> = Creator()

        private val supportedVideoTypes = listOf("mp4", "m4v", "avi", "webm", "mov")

        /**
         * The lookup is case-insensitive and the first matching branch wins. For example, "XLSM"
         * gives the Excel icon, while null or an unlisted ext gives the generic icon.
         */
        fun iconResourceForExt(ext: String?): Int {
            return when (ext?.lowercase()) {
                PDF_EXT_LOWER -> DrawableRes.fileIconPdf
                in IMAGE_EXTs_LOWER -> DrawableRes.fileIconImage
                in DOC_EXTs_LOWER -> DrawableRes.fileIconWord
                in EXCEL_EXTs_LOWER -> DrawableRes.fileIconExcel
                in PPT_EXTs_LOWER -> DrawableRes.fileIconPresentation
                in TEXT_EXTs_LOWER -> DrawableRes.fileIconText
                ZIP_EXT_LOWER -> DrawableRes.fileIconZip
                in ESIG_EXTs_LOWER -> DrawableRes.fileIconEsignature
                else -> DrawableRes.fileIconGeneric
            }
        }

        /**
         * Uses the same branch order as iconResourceForExt, so the icon and the type name always
         * agree; keep both in step.
         */
        fun fileExtensionName(ext: String?): String {
            return when (ext?.lowercase()) {
                PDF_EXT_LOWER -> "PDF"
                in IMAGE_EXTs_LOWER -> "Image"
                in DOC_EXTs_LOWER -> "Word"
                in EXCEL_EXTs_LOWER -> "Excel"
                in PPT_EXTs_LOWER -> "Presentation"
                in TEXT_EXTs_LOWER -> "Text"
                ZIP_EXT_LOWER -> "Zip"
                in ESIG_EXTs_LOWER -> "E-signature"
                else -> "Unknown"
            }
        }

        fun isSupportedVideo(ext: String?): Boolean {
            // Lowercases using the default locale. A null ext makes find return null, and
            // isNullOrEmpty then makes the result false.
            return supportedVideoTypes.find { it == ext?.lowercase(Locale.getDefault()) }.isNullOrEmpty().not()
        }

        fun fromFileData(fileData: FileData, canPerformLocalShare: Boolean = true): FileInfo {
            return FileInfo(
                    fileData.id,
                    fileData.name,
                    fileData.getExt(),
                    fileData.canRenameFile,
                    fileData.canDeleteFile,
                    fileData.canChangeShareWithEmployeeFieldValue,
                    fileData.shareWithEmployee,
                    canPerformLocalShare)
        }

        /**
         * Only canDelete is known, so getHasAnyServerPermissions depends on it alone.
         */
        fun fromFileDataV2(fileData: FileDataV2, canPerformLocalShare: Boolean = true): FileInfo {
            return FileInfo(
                    fileData.fileId,
                    fileData.fileName,
                    fileData.extension,
                    canRenameFile = null,
                    canDeleteFile = fileData.canDelete,
                    canChangeEmployeeAccess = null,
                    isSharedWithEmployee = null,
                    canPerformLocalShare = canPerformLocalShare)
        }
    }

    class Creator : Parcelable.Creator<FileInfo> {
        // Nullable values are preceded by a presence flag (0 = null).
        override fun createFromParcel(parcel: Parcel): FileInfo {
            // Each nullable field reads a flag int and reads a second int only when the flag is
            // non-zero. Kotlin evaluates arguments left to right, which matches the write order.
            return FileInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<FileInfo?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
           // A null value writes only the 0 flag, so the reader must not consume a value int after
           // it.
           if (id == null) writeInt(0) else {
               writeInt(1)
               writeInt(id)
           }

           writeString(label)
           writeString(ext)

            if (canRenameFile == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (canRenameFile as Boolean) 1 else 0)
            }

            if (canDeleteFile == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (canDeleteFile as Boolean) 1 else 0)
            }

            if (canChangeEmployeeAccess == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (canChangeEmployeeAccess as Boolean) 1 else 0)
            }

            if (isSharedWithEmployee == null) writeInt(0) else{
                writeInt(1)
                writeInt(if (isSharedWithEmployee as Boolean) 1 else 0)
            }

            // This field is non-nullable, so it is written last and without a presence flag.
            writeInt(if (canPerformLocalShare) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
