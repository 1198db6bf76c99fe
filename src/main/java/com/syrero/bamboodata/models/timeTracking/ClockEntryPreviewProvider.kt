/*
 * Supplies sample ClockEntry values to Compose previews: one fixed entry with clock-in and
 * clock-out locations, plus copies that vary end, hours, note and project.
 */
package com.syrero.bamboodata.models.timeTracking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ClockEntryPreviewProvider : PreviewParameterProvider<ClockEntry> {
    /**
     * Start and end are equal, and both locations carry coordinates and an address, so hasLocation
     * is true for each.
     */
    val entry = ClockEntry(
        id = 1353,
        start = "2024-12-31T09:25:00-07:00",
        end = "2024-12-31T09:25:00-07:00",
        timezone = "America/Denver",
        hours = null,
        note = null,
        projectAndTaskInfo = null,
        clockInLocation = ClockEntryLocation(
            latitude = 37.421998,
            longitude = -122.084,
            address = "Google Building 43, 43 Amphitheatre Pkwy, Mountain View, CA 94043, USA",
            accuracy = 5.0
        ),
        clockOutLocation = ClockEntryLocation(
            latitude = 37.421998,
            longitude = -122.084,
            address = "Google Building 43, 43 Amphitheatre Pkwy, Mountain View, CA 94043, USA",
            accuracy = 5.0
        )
    )

    /**
     * The getter builds a new sequence on each access; copies keep the id, start, timezone and
     * locations, so only the overridden fields differ.
     */
    override val values: Sequence<ClockEntry>
        get() = sequenceOf(
            entry,
            entry.copy(
                end = null,
                hours = 8.0,
                note = "Test note",
                projectAndTaskInfo = ProjectAndTask(ProjectInfo(1, "Test Project"), TaskInfo(1, "Test Task"))
            ),
            entry.copy(hours = 14.2, note = "Test note"),
        )
}
