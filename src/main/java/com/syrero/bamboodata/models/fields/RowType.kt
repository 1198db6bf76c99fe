package com.syrero.bamboodata.models.fields

import e7.c_2

enum class RowType(val value: String) {
    @c_2("current") Current("current"),
    @c_2("future") Future("future"),
    @c_2("history") History("history"),
    @c_2("standard") Standard("standard"),
    @c_2("unassigned") Unassigned("unassigned");

    companion object {
        fun valueForType(type: String): RowType {
            // Matching is exact and case-sensitive; any unknown string falls back to Unassigned.
            return values().firstOrNull { it.value == type } ?: Unassigned
        }
    }
}
