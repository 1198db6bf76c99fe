/*
 * Lists the kinds of table, mapped to JSON strings through Gson annotations and parcelable for
 * Android.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
enum class TableType(val value: String): Parcelable {
    @SerializedName("history")
    History("history"),

    @SerializedName("standard")
    Standard("standard"),

    @SerializedName("groupedHistory")
    GroupedHistory("groupedHistory");

    companion object {
        fun valueForType(type: String): TableType {
            // Any string matching no value falls back to Standard, so "grouped" gives Standard.
            return TableType.values().find { it.value == type } ?: TableType.Standard
        }
    }
}
