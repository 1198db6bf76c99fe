/*
 * Holds the body of a new time-off request and turns it into an edit body; the private note can be
 * set only through the constructor or the notes setter.
 */
package com.syrero.bamboodata.models.timeOff

data class NewTimeOffRequestBody(
    var status: Status? = null,
    var start: String? = null,
    var end: String? = null,
    var timeOffTypeId: String? = null,
    private var note: String? = null,
    var dates: List<NewTimeOffRequestDate>? = null,
    var previousRequest: String? = null,
) {
    // Setting the notes also takes over the first note written by the employee.
    var notes: List<NewTimeOffRequestNote>? = null
        set(value) {
            field = value
            // With no employee note, or with null notes, note becomes null, which drops any value
            // passed to the constructor.
            note = field?.firstOrNull { it.from == RequestNoteFrom.EMPLOYEE }?.note
        }
    fun toEditTimeOffRequestBody() = EditTimeOffRequestBody(
        start = start,
        end = end,
        timeOffTypeId = timeOffTypeId,
        note = note,
        dates = dates?.map { it.copy() }
    )
}
