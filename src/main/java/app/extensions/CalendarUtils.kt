/*
 * Extension functions on Calendar that format through DateFormats builders, compare dates, shift
 * dates and build readable range labels. Each DateFormats-based formatter turns any exception into
 * an empty string, and the zoned ones take an optional timezone that defaults to null. The add
 * functions change the receiver in place, while the plus functions work on a clone.
 * formatSmartRange picks the today, tomorrow or general label form, and these build on the short
 * zoned time, timezoneLabel and the same-day, same-month and same-year checks.
 */
package app.extensions

import app.analytics2.DateFormats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Calendar.formatInZone(timezone: String? = null): String {
    return try {
        // The timezone, null included, is passed straight to DateFormats; a failure in building or
        // applying the format gives an empty string.
        DateFormats.zonedFormat(timezone).format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatDefault(): String {
    return try {
        DateFormats.defaultFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

/**
 * Delegates to daysBetweenOrNow on the two instants with null as its last argument, so the sign
 * and rounding of the result are that function's.
 */
fun Calendar.daysBetween(date: Calendar) = time.daysBetweenOrNow(date.time, null)

/**
 * Mutates and returns the receiver for chaining; monthOfYear uses Calendar's zero-based months, so
 * 0 is January.
 */
fun Calendar.setDate(year: Int, monthOfYear: Int, dayOfMonth: Int): Calendar {
    set(Calendar.YEAR, year)
    set(Calendar.MONTH, monthOfYear)
    set(Calendar.DAY_OF_MONTH, dayOfMonth)
    return this
}

fun Calendar.formatMedium(): String {
    return try {
        DateFormats.mediumFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatLong(): String {
    return try {
        DateFormats.longFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatShort(): String {
    return try {
        DateFormats.shortFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatInZoneMedium(timezone: String? = null): String {
    return try {
        DateFormats.mediumZonedFormat(timezone).format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatInZoneLong(timezone: String? = null): String {
    return try {
        DateFormats.longZonedFormat(timezone).format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatInZoneShort(timezone: String? = null): String {
    return try {
        DateFormats.shortZonedFormat(timezone).format(time)
    } catch (_: Exception) {
        ""
    }
}

/**
 * True when this falls on a day after startDate and no later than startDate plus days; e.g. start
 * Oct 5 and days 7 match Oct 6 through Oct 12, while Oct 5 itself does not match.
 */
fun Calendar.isWithinDays(startDate: Calendar, days: Int): Boolean {
    val endDate = startDate.plusDays(days)
    return this.isAfterDay(startDate) && !this.isAfterDay(endDate)
}

/**
 * Compares with a clone one day later, so day is left unchanged; a later instant on that next day
 * counts through isSameDay, and anything after it counts through after.
 */
fun Calendar.isAfterDay(day: Calendar): Boolean {
    val toCompare = day.plusDays(1)
    return this.isSameDay(toCompare) || this.after(toCompare)
}

fun Calendar.isAfterNow(): Boolean {
    return this.after(CalendarHelper.now())
}

/**
 * Each side's fields are read in its own time zone; ERA keeps 1 BC apart from AD 1, and
 * DAY_OF_YEAR replaces separate month and day checks.
 */
fun Calendar.isSameDay(day: Calendar): Boolean {
    return this.get(Calendar.ERA) == day.get(Calendar.ERA) &&
            this.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
            this.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
}

fun Calendar.isSameMonth(month: Calendar): Boolean {
    return this.get(Calendar.ERA) == month.get(Calendar.ERA) &&
            this.get(Calendar.YEAR) == month.get(Calendar.YEAR) &&
            this.get(Calendar.MONTH) == month.get(Calendar.MONTH)
}

fun Calendar.isSameYear(year: Calendar): Boolean {
    return this.get(Calendar.ERA) == year.get(Calendar.ERA) &&
            this.get(Calendar.YEAR) == year.get(Calendar.YEAR)
}

fun Calendar.isToday(): Boolean {
    val today = CalendarHelper.now()
    return this.isSameDay(today)
}

/**
 * Same test as isSameDay, against a clone of now shifted forward one day.
 */
fun Calendar.isTomorrow(): Boolean {
    val tomorrow = CalendarHelper.now().plusDays(1)
    return this.get(Calendar.ERA) == tomorrow.get(Calendar.ERA) &&
            this.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
            this.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
}

/**
 * A missing end gives a single time, an end on the same day gives a time range, an end tomorrow is
 * labelled Tomorrow, and any later end shows its long date; every form ends with the current zone
 * abbreviation.
 */
fun Calendar.formatTodayRange(endDate: Calendar? = null): String {
    val timezoneAbbr = timezoneLabel()
    return when {
        endDate == null -> "Today at ${this.formatInZoneShort()} $timezoneAbbr"
        this.isSameDay(endDate) ->
            "Today from ${this.formatInZoneShort()}-${endDate.formatInZoneShort()} $timezoneAbbr"

        endDate.isTomorrow() ->
            "Today at ${this.formatInZoneShort()}-Tomorrow at ${endDate.formatInZoneShort()} $timezoneAbbr"

        else -> "Today at ${this.formatInZoneShort()}-${endDate.formatLong()} at ${endDate.formatInZoneShort()} $timezoneAbbr"
    }
}

/**
 * Like formatTodayRange but without a tomorrow branch: an end on any other day shows its long
 * date.
 */
fun Calendar.formatTomorrowRange(endDate: Calendar? = null): String {
    val timezoneAbbr = timezoneLabel()
    return when {
        endDate == null -> "Tomorrow at ${this.formatInZoneShort()} $timezoneAbbr"
        this.isSameDay(endDate) ->
            "Tomorrow from ${this.formatInZoneShort()}-${endDate.formatInZoneShort()} $timezoneAbbr"

        else -> "Tomorrow at ${this.formatInZoneShort()}-${endDate.formatLong()} at ${endDate.formatInZoneShort()} $timezoneAbbr"
    }
}

fun Calendar.formatTime(): String {
    return this.formatInZoneCompact()
}

/**
 * Mutates the receiver; add carries into larger fields, so Jan 31 plus 1 day becomes Feb 1, and
 * negative days go back.
 */
fun Calendar.addDays(days: Int): Calendar {
    add(Calendar.DAY_OF_MONTH, days)
    return this
}

fun Calendar.addHours(hours: Int): Calendar {
    add(Calendar.HOUR_OF_DAY, hours)
    return this
}

fun Calendar.addYears(years: Int): Calendar {
    add(Calendar.YEAR, years)
    return this
}

/**
 * Clones first so the receiver stays unchanged; each plus function is the non-mutating form of its
 * add counterpart.
 */
fun Calendar.plusDays(days: Int): Calendar {
    return (clone() as Calendar).addDays(days)
}

fun Calendar.plusHours(hours: Int): Calendar {
    return (clone() as Calendar).addHours(hours)
}

fun Calendar.plusYears(years: Int): Calendar {
    return (clone() as Calendar).addYears(years)
}

/**
 * Cases run from most to least specific: no end, same day, same month, same year, otherwise two
 * long dates; only the first two and the near same-month case carry the zone label.
 */
fun Calendar.formatRange(endDate: Calendar? = null): String {
    return when {
        endDate == null -> {
            val timezoneAbbr = timezoneLabel()
            "${this.formatLong()} at ${this.formatInZoneShort()} $timezoneAbbr"
        }

        this.isSameDay(endDate) -> {
            val timezoneAbbr = timezoneLabel()
            "${this.formatLong()} at ${this.formatInZoneShort()}-${endDate.formatInZoneShort()} $timezoneAbbr"
        }

        this.isSameMonth(endDate) -> {
            val currentDate = Calendar.getInstance()
            // With startDate now and 7 days, this is true only when the start lies on one of the
            // next seven days, today excluded, and that selects the detailed form with times.
            val isWithinWeek = this.isWithinDays(currentDate, 7)

            if (isWithinWeek) {
                val timezoneAbbr = timezoneLabel()
                "${this.formatMedium()} at ${this.formatInZoneShort()}-${endDate.formatMedium()} at ${endDate.formatInZoneShort()} $timezoneAbbr"
            } else {
                "${this.formatMedium()}-${endDate.formatDateOnly()}, ${endDate.yearString()}"
            }
        }

        this.isSameYear(endDate) ->
            "${this.formatMedium()}-${endDate.formatMedium()}, ${this.yearString()}"

        else -> "${this.formatLong()}-${endDate.formatLong()}"
    }
}

/**
 * Compact form without times or zone labels; a missing end and a same-day end both show only this
 * date.
 */
fun Calendar.formatRangeShort(endDate: Calendar? = null): String {
    return when {
        endDate == null -> this.formatAsDate()
        this.isSameDay(endDate) -> this.formatAsDate()
        this.isSameMonth(endDate) ->
            "${this.formatDefault()}-${endDate.formatDateOnly()}, ${endDate.yearString()}"

        else -> "${this.formatMedium()}-${endDate.formatLong()}"
    }
}

/**
 * Only this start chooses the branch and the end is passed on as given, so a start tomorrow with
 * an end next week still goes through formatTomorrowRange.
 */
fun Calendar.formatSmartRange(endDate: Calendar? = null): String {
    return when {
        endDate == null -> {
            when {
                this.isToday() -> this.formatTodayRange()
                this.isTomorrow() -> this.formatTomorrowRange()
                else -> this.formatRange()
            }
        }

        else -> {
            when {
                this.isToday() -> this.formatTodayRange(endDate)
                this.isTomorrow() -> this.formatTomorrowRange(endDate)
                else -> this.formatRange(endDate)
            }
        }
    }
}

fun Calendar.formatDateOnly(): String {
    return try {
        DateFormats.dateOnlyFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatInZoneCompact(timezone: String? = null): String {
    return try {
        DateFormats.compactZonedFormat(timezone).format(time)
    } catch (_: Exception) {
        ""
    }
}

fun Calendar.formatYearMonth(): String {
    return try {
        DateFormats.yearMonthFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

/**
 * Day 1, 21 and 31 use firstLabel, 2 and 22 secondLabel, 3 and 23 thirdLabel, and every other day,
 * 11 to 13 included, fourthLabel.
 */
fun Calendar.formatWithOrdinal(suffixProvider: ResourceStrings): String {
    val day = this.get(Calendar.DAY_OF_MONTH)
    val suffix = when (day) {
        1, 21, 31 -> suffixProvider.firstLabel
        2, 22 -> suffixProvider.secondLabel
        3, 23 -> suffixProvider.thirdLabel
        else -> suffixProvider.fourthLabel
    }
    // The suffix is placed in single quotes so SimpleDateFormat prints it as literal text after
    // the day number.
    val pattern = "MMM d'$suffix'"
    val formatted = SimpleDateFormat(pattern, Locale.getDefault()).format(time)
    return formatted
}

/**
 * Appends the digit 1 to the formatted key and parses the result; e.g. a formatted "20241005"
 * gives 202410051, and any format failure, or a result too large for Int, gives 0.
 */
fun Calendar.dateKey(): Int {
    return try {
        val formatted = DateFormats.dateKeyFormat().format(time)
        (formatted + "1").toInt()
    } catch (_: Exception) {
        0
    }
}

/**
 * Whether to use the daylight or the standard short name depends on the current moment, not on the
 * date being formatted; the name is wrapped in parentheses.
 */
fun timezoneLabel(): String {
    val isDaylight = TimeZone.getDefault().inDaylightTime(Date())
    val abbr = TimeZone.getDefault().getDisplayName(isDaylight, TimeZone.SHORT)
    return "($abbr)"
}

fun Calendar.formatAsDate(): String {
    return try {
        DateFormats.asDateFormat().format(time)
    } catch (_: Exception) {
        ""
    }
}

/**
 * Date only, e.g. "Oct 5, 2024"; an unformattable calendar gives "".
 */
fun Calendar.formatDate(): String = formatMedium()

/**
 * The date part of a date and time, e.g. "Oct 5, 2024": its one caller adds " at " and the time.
 */
fun Calendar.formatDateTime(): String = formatDate()
