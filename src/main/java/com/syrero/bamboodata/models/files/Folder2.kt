/*
 * Describes a folder whose fields may all be null, so it can be passed between Android components
 * as a Parcelable or Serializable, and picks a drawable for its icon type. writeToParcel and
 * Creator.createFromParcel must handle the nine fields in the same order. Each nullable Int or
 * Boolean is written as a presence flag (0 for null, 1 otherwise) followed by its value, while the
 * two strings are written directly. getIconResource and callers without an instance share the
 * companion's mapping.
 */
package com.syrero.bamboodata.models.files

import android.os.Parcel
import android.os.Parcelable
import com.syrero.bamboodata.DrawableRes
import java.io.Serializable
import java.util.Locale

data class Folder2(val id: Int?, override val name: String?, val itemCount: Int?, val iconType: String?, val parentId: Int?, val isVisible: Boolean?, val canUploadFiles: Boolean?, val hasSubFolders: Boolean?, override var isInCurrentFolder: Boolean? = false) : Serializable, Parcelable, FolderItemDetails {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Folder2> = Creator()

        /**
         * Lowercasing with Locale.ROOT keeps the match independent of the device locale, so
         * "Workflow" gives icFolderWorkflow. A null or unknown type falls back to icFolder.
         */
        fun iconResourceForFolder(iconType: String?): Int {
            return when (iconType?.lowercase(Locale.ROOT)) {
                EMPLOYEE_UPLOAD_LOWER -> DrawableRes.icFolderEmployeeUpload
                ESIGNATURE_LOWER -> DrawableRes.icFolderEsignature
                WORKFLOW_LOWER -> DrawableRes.icFolderWorkflow
                else -> DrawableRes.icFolder
            }
        }
    }

    class Creator : Parcelable.Creator<Folder2> {
        override fun createFromParcel(parcel: Parcel): Folder2 {
            // Each nullable field reads its flag first and reads the value only when the flag
            // isn't 0. Reading in any order other than the one writeToParcel uses would shift
            // every later field. Booleans come back as value != 0.
            return Folder2(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        /**
         * Creates the typed array that Parcelable needs for lists, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<Folder2?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 1 and then the id; a null id writes only flag 0, so no second int follows.
        parcel.writeInt(if (id == null) 0 else 1)
        if (id != null) {
            parcel.writeInt(id)
        }
        // Strings carry their own null marker, so no presence flag is written for them.
        parcel.writeString(name)
        if (itemCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemCount)
        }
        parcel.writeString(iconType)
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }
        // A Boolean is written as flag 1 plus 1 for true or 0 for false. For example, false
        // becomes 1,0 and null becomes a single 0.
        when (isVisible) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isVisible) 1 else 0)
            }
        }
        when (canUploadFiles) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (canUploadFiles) 1 else 0)
            }
        }
        when (hasSubFolders) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (hasSubFolders) 1 else 0)
            }
        }
        when (isInCurrentFolder) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.writeInt(1)
                // The == true comparison is needed because isInCurrentFolder is a var, so Kotlin
                // can't smart-cast it to Boolean after the null check.
                parcel.writeInt(if (isInCurrentFolder == true) 1 else 0)
            }
        }
    }

    fun getIconResource(): Int = iconResourceForFolder(iconType)

}
