/*
 * Mutable body of a time-off edit request; note is private, so it can be set only through the
 * constructor or copy.
 */
package com.syrero.bamboodata.models.timeOff

data class EditTimeOffRequestBody(
        var start: String? = null,
        var end: String? = null,
        var timeOffTypeId: String? = null,
        private var note: String? = null,
        var dates: List<NewTimeOffRequestDate>? = null
)
