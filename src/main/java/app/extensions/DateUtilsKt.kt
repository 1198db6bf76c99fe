/*
 * Builds human-readable date labels and does day, month and year arithmetic on Date and Calendar
 * values. Relative labels start from timeBefore, which gathers elapsed minutes and hours, the
 * calendar-day difference, and whole months and years between a date and now; the label functions
 * branch on those counts to pick string resources. Absolute text comes from DateFormats formatters
 * wrapped by the private formatOrNull, parseOrNull and parseCalendar helpers, which turn any
 * exception into null. A timezone ID of null or blank means the device default zone;
 * monthsBetween, yearsBetween and parseCalendar results always use the default zone.
 */
package app.extensions

import android.content.Context
import app.analytics2.DateFormats
import com.syrero.bamboodata.R
import com.syrero.bamboodata.models.TimeBefore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The year is shown only when the date falls in another calendar year, and both pieces fill the
 * date_with_relative template with the relative label first.
 */
fun Date.formatDateWithRelative(context: Context): String {
    val dateStr = if (isSameYear()) formatDayMonth() else formatFullDate()
    val relativeTime = relativeTimeAgo(context)
    return context.getString(R.string.date_with_relative, relativeTime, dateStr)
}

fun Date.relativeTimeAgo(context: Context): String {
    val timeBefore = timeBeforeNow()
    return timeAgoLabel(timeBefore, context)
}

/**
 * Branches are checked in order, so day counts up to 27 win before months are consulted. For
 * example, 45 days with months at 1 gives the one-month label. Days below 1, including future
 * dates, give today. Year labels appear only once months reach 12 or more.
 */
private fun timeAgoLabel(timeBefore: TimeBefore, context: Context): String {
    var str: String
    if (timeBefore.days < 1) {
        str = context.getString(R.string.today)
    } else if (timeBefore.days == 1) {
        str = context.getString(R.string.yesterday)
    } else if (timeBefore.days in 2..6) {
        str = context.getString(R.string.days, timeBefore.days) + " ago"
    } else if (timeBefore.days in 7..13) {
        str = "1 " + context.getString(R.string.week1) + " ago"
    } else if (timeBefore.days in 14..27) {
        str = context.getString(R.string.weeks, timeBefore.days / 7) + " ago"
    } else if (timeBefore.months <= 1) {
        str = "1 " + context.getString(R.string.month1) + " ago"
    } else if (timeBefore.months in 2..11) {
        str = " " + context.getString(R.string.months, timeBefore.months) + " ago"
    } else if (timeBefore.years == 1) {
        str = "1 " + context.getString(R.string.year1)
    } else {
        str = context.getString(R.string.years, timeBefore.years)
    }
    return str
}

/**
 * The on_date template is added only when the date is at least two calendar days in the past, so
 * today and yesterday stay bare.
 */
fun Date.relativeTimeSpan(context: Context): String {
    var str = relativeTimeAgo(context)
    if (daysFromNow() > 1) {
        return context.getString(R.string.on_date, str)
    }
    return str
}

/**
 * Minutes and hours come from raw elapsed milliseconds, while yesterday depends on calendar days.
 * So 30 hours ago skips the hour branches and reads yesterday when the calendar-day count is 1, or
 * the on_date form of the longer label otherwise.
 */
fun Date.shortRelativeTimeAgo(context: Context): String {
    val timeBefore = timeBeforeNow()
    var str: String
    // Also covers future dates, whose elapsed minutes are zero or negative.
    if (timeBefore.minutes < 1) {
        str = context.getString(R.string.less_than_1)
    } else if (timeBefore.minutes == 1) {
        str = context.getString(R.string.minute_format, timeBefore.minutes)
    } else if (timeBefore.minutes < 60) {
        str = context.getString(R.string.minutes_format, timeBefore.minutes)
    } else if (timeBefore.hours == 1) {
        str = context.getString(R.string.hour_format, timeBefore.hours)
    } else if (timeBefore.hours < 24) {
        str = context.getString(R.string.hours_format, timeBefore.hours)
    } else if (timeBefore.days == 1) {
        str = context.getString(R.string.yesterday)
    } else {
        str = context.getString(R.string.on_date, timeAgoLabel(timeBefore, context))
    }
    return str
}

/**
 * Gives a heading rather than a relative phrase: today with its first letter capitalized, the
 * yesterday_title resource, or an absolute date that shows the year only outside the current year.
 */
fun Date.dayLabel(context: Context): String {
    val daysAgo = this.daysFromNow()
    val monthDay = this.formatDayMonth()
    val fullMonthDayFormat = this.formatFullDate()
    val dateLabel = when {
        daysAgo < 1 -> context.getString(R.string.today).replaceFirstChar { it.uppercase() }
        daysAgo == 1 -> context.getString(R.string.yesterday_title)
        this.isSameYear() -> "$monthDay"
        else -> "$fullMonthDayFormat"
    }
    return dateLabel
}

fun Date.formatWithTimezone(timezone: String? = null): String? {
    return DateFormats.time12h(timezone).formatOrNull(this)
}

fun Date.formatFullDate(): String? {
    return DateFormats.shortMonthDayComma().formatOrNull(this)
}

fun Date.formatDayMonth(): String? {
    return DateFormats.shortMonthDay().formatOrNull(this)
}

/**
 * Counts calendar days from this date to other by comparing their midnights in the given zone; the
 * result is negative when other is earlier.
 */
fun Date.daysBetween(other: Date, timezone: String?): Int {
    val thisStart = this.startOfDay(timezone)
    val otherStart = other.startOfDay(timezone)
    val time = otherStart.time - thisStart.time
    // Rounding absorbs 23- or 25-hour days at daylight-saving changes: a 23-hour gap gives 0.958,
    // which rounds to 1.
    return Math.round(time / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
}

fun Date.daysBetweenOrNow(other: Date?, timezone: String?): Int {
    return daysBetween(other ?: Date(), timezone)
}

/**
 * Measures from this date to now in the device zone, so a past date gives a positive count, e.g. 1
 * for any time yesterday.
 */
fun Date.daysFromNow(): Int {
    return daysBetween(Date(), null)
}

/**
 * The returned instant is midnight in the chosen zone, which may differ from device midnight.
 */
fun Date.startOfDay(timezone: String?): Date {
    val cal = calendarInZone(timezone)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal.time
}

fun Date.isSameYear(timezone: String? = null): Boolean {
    val cal = this.calendarInZone(timezone)
    val now = Date().calendarInZone(timezone)
    val yearsBetween = now[Calendar.YEAR] - cal[Calendar.YEAR]
    return yearsBetween == 0
}

/**
 * An ID that TimeZone does not recognize falls back to GMT rather than failing.
 */
fun Date.calendarInZone(timezone: String?): Calendar {
    val timeZone = if (!timezone.isNullOrBlank()) TimeZone.getTimeZone(timezone) else null
    val cal = if (timeZone == null) GregorianCalendar() else GregorianCalendar(timeZone)
    cal.time = this
    return cal
}

/**
 * TimeUnit.convert truncates toward zero, so 119,999 ms counts as 1 minute.
 */
private fun Date.minutesBetween(other: Date): Int {
    val time = other.time - this.time
    return TimeUnit.MINUTES.convert(time, TimeUnit.MILLISECONDS).toInt()
}

private fun Date.hoursBetween(other: Date): Int {
    val time = other.time - this.time
    return TimeUnit.HOURS.convert(time, TimeUnit.MILLISECONDS).toInt()
}

/**
 * Works in the default zone: the raw month difference drops by one when the end day-of-month is
 * earlier than the start day, e.g. Jan 31 to Mar 15 gives 2 - 1 = 1.
 */
fun Date.monthsBetween(other: Date): Int {
    val oldCal = GregorianCalendar()
    oldCal.setTime(this)
    val newCal = GregorianCalendar()
    newCal.setTime(other)
    val yearsBetween = newCal[Calendar.YEAR] - oldCal[Calendar.YEAR]
    val monthOfYearBetween =
        newCal[Calendar.MONTH] - oldCal[Calendar.MONTH]
    val oldDay = oldCal[Calendar.DAY_OF_MONTH]
    val newDay = newCal[Calendar.DAY_OF_MONTH]
    return if (newDay < oldDay) {
        yearsBetween * 12 + monthOfYearBetween - 1
    } else {
        yearsBetween * 12 + monthOfYearBetween
    }
}

/**
 * Drops one year when the anniversary has not been reached, checked by month and then by day:
 * 2020-06-15 to 2023-06-14 gives 3 - 1 = 2.
 */
fun Date.yearsBetween(other: Date): Int {
    val a = GregorianCalendar()
    a.setTime(this)
    val b = GregorianCalendar()
    b.setTime(other)
    val yearsBetween = b[Calendar.YEAR] - a[Calendar.YEAR]
    val monthsBetween = a[Calendar.MONTH]
    val monthsBetweenOther = b[Calendar.MONTH]
    val dayOfMonth = a[Calendar.DAY_OF_MONTH]
    val dayOfMonthOther = b[Calendar.DAY_OF_MONTH]
    if (monthsBetweenOther < monthsBetween) {
        return yearsBetween - 1
    }
    if (monthsBetweenOther == monthsBetween && dayOfMonthOther < dayOfMonth) {
        return yearsBetween - 1
    }
    return yearsBetween
}

fun Calendar.yearString(): String {
    return this[Calendar.YEAR].toString()
}

fun Date.timeBeforeNow(): TimeBefore {
    return this.timeBefore(Date())
}

/**
 * Every count is measured from this date forward to other; the day count uses the device zone.
 */
fun Date.timeBefore(other: Date): TimeBefore {
    return TimeBefore(
        this.minutesBetween(other),
        this.hoursBetween(other),
        this.daysBetween(other, null),
        this.monthsBetween(other),
        this.yearsBetween(other)
    )
}

/**
 * Converts the text from the DateFormats minutes formatter into an Int, or null when formatting
 * fails.
 */
fun Date.dateToIntInZone(timezone: String?): Int? {
    val dateMinutes = DateFormats.minutes(timezone).formatOrNull(this)?.toInt()
    return dateMinutes
}

fun Date.dateToInt(timezone: String?): Int? {
    val dateHours = DateFormats.hour24(timezone).formatOrNull(this)?.toInt()
    return dateHours
}

/**
 * Like dayLabel, except that a same-day date shows its formatWithTimezone time instead of today.
 */
fun Date.formatNoteDay(context: Context): String {
    val daysAgo = this.daysFromNow()
    val time = this.formatWithTimezone()
    val monthDay = this.formatDayMonth()
    val fullMonthDayFormat = this.formatFullDate()
    val dateLabel = when {
        daysAgo < 1 -> "$time"
        daysAgo == 1 -> context.getString(R.string.yesterday_title)
        this.isSameYear() -> "$monthDay"
        else -> "$fullMonthDayFormat"
    }
    return dateLabel
}

/**
 * A failed format yields an empty string rather than null.
 */
fun Date.notesDay(): String {
    val dateLabel = if (isSameYear()) formatDayMonth()
    else formatFullDate()
    return dateLabel ?: ""
}

fun Date.notesDayAtTime(): String {
    val dayLabel = this.notesDay()
    return "$dayLabel" + " at " + formatWithTimezone()
}

fun Date.formatDateInZone(timezone: String?): String? {
    return DateFormats.isoDate(timezone).formatOrNull(this)
}

fun String.parseDateInZone(timezone: String? = null): Date? {
    return DateFormats.isoDate(timezone).parseOrNull(this)
}

fun Date.formatIso8601(timezone: String? = null): String? {
    val newVal =
        DateFormats.isoDateTime(timezone).formatOrNull(this)
            ?.replace("Z", "+00:00") // UTC offset is written as +00:00 instead of Z
    if (newVal != null) {
        return newVal
    } else {
        return null
    }
}

fun String.parseCalendarDate(): Calendar? = DateFormats.calendarDateTime().parseCalendar(this)

fun Calendar.formatCalendarDate(): String? = DateFormats.calendarDate().formatOrNull(time)

fun String.parseCalendarTime(): Calendar? = DateFormats.calendarDate().parseCalendar(this)

fun String.parseIso8601(): Date? {
    return DateFormats.isoDateTimeFormatDefault().parseOrNull(this)
}

fun String.parseDate(): Date? {
    return DateFormats.longDateFormat().parseOrNull(this)
}

fun String.parseIso8601Calendar(): Calendar? =
    DateFormats.isoDateTimeFormatDefault().parseCalendar(this)

fun Calendar.formatCalendarIso8601(): String? = DateFormats.calendarDateTime().formatOrNull(time)

fun Date.formatDateTimeWithRelative(context: Context): String {
    val dateStr = if (isSameYear()) formatDayMonth() else formatFullDate()
    val relativeTimeSpan = relativeTimeSpan(context)
    return context.getString(R.string.date_time_with_relative, relativeTimeSpan, dateStr)
}

// Null for missing calendars and for placeholder dates such as 0000-00-00
fun Calendar?.validCalendarOrNull(): Calendar? {
    // The calendar must be strictly after both parsed reference values. A reference that fails to
    // parse makes after(null) return false, so the result becomes null.
    return this.takeIf {
        it?.after("0000-00-00".parseCalendarDate()) == true &&
                it?.after("0002-11-30".parseCalendarDate()) == true
    }
}

/**
 * Only the parsed instant carries over; the returned Calendar uses the default zone and locale,
 * whatever the formatter's zone.
 */
private fun SimpleDateFormat.parseCalendar(string: String): Calendar? {
    val date = parseOrNull(string)
    if (date != null) {
        val instance = Calendar.getInstance()
        instance.time = date
        return instance
    }
    return null
}

private fun SimpleDateFormat.formatOrNull(date: Date): String? {
    return try {
        format(date)
    } catch (e: Exception) {
        null
    }
}

/**
 * Unparseable text returns null instead of throwing ParseException.
 */
private fun SimpleDateFormat.parseOrNull(string: String): Date? {
    return try {
        parse(string)
    } catch (e: Exception) {
        null
    }
}

/**
 * Pay summaries cover the last twelve months: true for a date from a year ago up to now.
 */
fun Date.isWithinSummaryRange(): Boolean {
    // Both bounds are inclusive.
    val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.time
    return !before(yearAgo) && !after(Date())
}
