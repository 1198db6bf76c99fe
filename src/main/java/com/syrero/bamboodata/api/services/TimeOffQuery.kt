package com.syrero.bamboodata.api.services

import app.extensions.formatCalendarIso8601
import com.syrero.bamboodata.models.timeOff.Status
import java.util.Calendar
import java.util.Locale

class TimeOffQuery {
        var requestId: String? = null
        var employeeId: String? = null
        var end: Calendar? = null
        var start: Calendar? = null
        var status: List<Status>? = null
        var types: List<String>? = null
        var action: Action? = null

    /**
     * Converts the query to a map so it can be used with the APIs to create the payload.
     */
    @Suppress("UNCHECKED_CAST")
    fun query(): Map<String, String> {
        // Status enum names are lowercased, then joined with commas below, so [A, B] is sent as
        // "a,b".
        val statusValue = status?.map { it.name.lowercase(Locale.getDefault()) }

        // Null lists fall back to "", so the filter below drops both absent and empty lists.
        val map = mapOf(
                "requestId" to requestId,
                "employeeId" to employeeId,
                "action" to action?.nameValue,
                "start" to start?.formatCalendarIso8601(),
                "end" to end?.formatCalendarIso8601(),
                "types" to (types?.joinToString(",") ?: ""),
                "status" to (statusValue?.joinToString(",") ?: "")
        )

        // Only entries with a non-null, non-empty value are sent
        return map.filterValues { it != null && it != "" } as Map<String, String>
    }
}
