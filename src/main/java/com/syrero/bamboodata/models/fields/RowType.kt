/*
 * Lists row kinds with the JSON names Gson uses. valueForType turns a raw string back into a kind.
 */
package com.syrero.bamboodata.models.fields

import com.google.gson.annotations.SerializedName

enum class RowType(val value: String) {
    @SerializedName("current") Current("current"),
    @SerializedName("future") Future("future"),
    @SerializedName("history") History("history"),
    @SerializedName("standard") Standard("standard"),
    @SerializedName("unassigned") Unassigned("unassigned");

    companion object {
        fun valueForType(type: String): RowType {
            // Matching is exact and case-sensitive, so an unknown string such as "Current" falls
            // back to Unassigned instead of failing.
            return values().firstOrNull { it.value == type } ?: Unassigned
        }
    }
}
