/*
 * Decides whether two calendar ranges overlap, judged on whole-day differences from daysBetween,
 * and supplies the current moment as a new GregorianCalendar.
 */
package app.extensions

import java.util.Calendar
import java.util.GregorianCalendar

object CalendarHelper {
    fun overlaps(start1: Calendar, end1: Calendar, start2: Calendar, end2: Calendar): Boolean {
        val startTimeDiff = start1.daysBetween(start2)
        val toStartDiff = start1.daysBetween(end2)
        val endTimeDiff = end1.daysBetween(end2)
        val toEndDiff = end1.daysBetween(start2)

        // Any one of three sign combinations of the four day differences counts as an overlap.
        val overlaps = startTimeDiff >= 0 && endTimeDiff <= 0 ||
                startTimeDiff <= 0 && toStartDiff >= 0 ||
                endTimeDiff >= 0 && toEndDiff <= 0
        return overlaps
    }

    fun now(): Calendar {
        return GregorianCalendar()
    }
}
