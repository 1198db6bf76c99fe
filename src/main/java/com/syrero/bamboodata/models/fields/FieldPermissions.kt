/*
 * Field access levels matched to lowercase server strings through SerializedName, and parcelable
 * so they can travel in Android parcels.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class FieldPermissions(val value: String): Parcelable {
    @SerializedName("view") View("view"),
    @SerializedName("edit") Edit("edit"),
    @SerializedName("request") Request("request")
    ;

    companion object {
        fun valueForType(type: String?) : FieldPermissions {
            // Compares against the wire string. Null or an unknown string such as "admin" falls
            // back to View.
            return values().firstOrNull { it.value == type } ?: View
        }


        @JvmField
        val CREATOR: Parcelable.Creator<FieldPermissions> = object : Parcelable.Creator<FieldPermissions> {
            override fun createFromParcel(parcel: Parcel): FieldPermissions {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FieldPermissions?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds the constant's name, such as "Edit", not its value. createFromParcel
        // reads it back with valueOf, so the two must agree.
        parcel.writeString(this.name)
    }


}
