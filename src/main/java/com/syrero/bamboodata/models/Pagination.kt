/*
 * Holds optional next and previous page links, accepting either snake_case or camelCase fields,
 * and exposes each trimmed of its first character through next and prev. It passes between Android
 * components as a Parcelable written and read field by field.
 */
package com.syrero.bamboodata.models

import android.os.Parcel
import android.os.Parcelable

data class Pagination(
    private val next_page: String?,
    private val previous_page: String?,
    private val previousPage: String?,
    private val nextPage: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * next_page wins and nextPage is used only when next_page is null; substring(1) drops the
     * first character, so "?page=2" becomes "page=2".
     */
    val next: String?
        get() = next_page?.substring(1) ?: nextPage?.substring(1)

    val prev: String?
        get() = previous_page?.substring(1) ?: previousPage?.substring(1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the constructor's read order, or values land in the wrong
        // fields.
        parcel.writeString(next_page)
        parcel.writeString(previous_page)
        parcel.writeString(previousPage)
        parcel.writeString(nextPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination {
            return Pagination(parcel)
        }

        override fun newArray(size: Int): Array<Pagination?> {
            return arrayOfNulls(size)
        }
    }
}
