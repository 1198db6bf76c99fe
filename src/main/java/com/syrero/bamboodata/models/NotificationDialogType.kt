/*
 * Enumerates notification dialog kinds, each carrying a type string equal to its constant name,
 * and makes them parcelable by writing the constant name and restoring the constant with valueOf.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable

enum class NotificationDialogType(val type: String) : Parcelable {
    Settings("Settings"),
    TimeOffRequest("TimeOffRequest"),
    InboxItem("InboxItem"),
    Announcements("Announcements"),
    Welcome("Welcome"),
    EmployeeCommunityAnnouncements("EmployeeCommunityAnnouncements")
    ;

    companion object CREATOR : Parcelable.Creator<NotificationDialogType> {
        /**
         * Throws if the parcel holds null or a string matching no constant's name.
         */
        override fun createFromParcel(parcel: Parcel): NotificationDialogType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<NotificationDialogType?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
}
