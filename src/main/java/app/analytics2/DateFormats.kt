package app.analytics2

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The date formats of the app. Each call gives a new SimpleDateFormat, since the class is not
 * thread safe; a null or unknown timezone id keeps the default zone.
 */
object DateFormats {
    private fun format(pattern: String, timezone: String? = null, locale: Locale = Locale.getDefault()) =
        SimpleDateFormat(pattern, locale).apply {
            timezone?.takeIf { it.isNotEmpty() }?.let { timeZone = TimeZone.getTimeZone(it) }
        }

    // Server formats: fixed, not localized
    fun isoDate(timezone: String?) = format("yyyy-MM-dd", timezone, Locale.US)
    fun isoDateTime(timezone: String?) = format("yyyy-MM-dd'T'HH:mm:ssXXX", timezone, Locale.US)
    fun isoDateTimeFormatDefault() = format("yyyy-MM-dd'T'HH:mm:ssXXX", locale = Locale.US)
    // GsonUtil reads 10-character values ("yyyy-MM-dd") with calendarDateTime and 16-character
    // values ("yyyy-MM-dd HH:mm") with calendarDate.
    fun calendarDateTime() = format("yyyy-MM-dd", locale = Locale.US)
    fun calendarDate() = format("yyyy-MM-dd HH:mm", locale = Locale.US)
    fun longDateFormat() = format("yyyy-MM-dd HH:mm:ss", locale = Locale.US)
    fun timestampFormat() = format("yyyy-MM-dd HH:mm:ss", locale = Locale.US)
    fun dateKeyFormat() = format("MMdd", locale = Locale.US)
    fun minutes(timezone: String?) = format("mm", timezone, Locale.US)
    fun hour24(timezone: String?) = format("HH", timezone, Locale.US)

    // Display formats
    fun defaultFormat() = format("MMM d, yyyy")
    fun zonedFormat(timezone: String?) = format("MMM d, yyyy h:mm a", timezone)
    fun mediumFormat() = format("MMM d, yyyy")
    fun mediumZonedFormat(timezone: String?) = format("MMM d, yyyy", timezone)
    fun longFormat() = format("EEEE, MMMM d, yyyy")
    fun longZonedFormat(timezone: String?) = format("EEEE, MMMM d, yyyy", timezone)
    fun shortFormat() = format("M/d/yy")
    fun shortZonedFormat(timezone: String?) = format("M/d/yy", timezone)
    fun compactZonedFormat(timezone: String?) = format("h:mm a", timezone)
    fun dateOnlyFormat() = format("MM/dd/yyyy")
    fun yearMonthFormat() = format("MMMM yyyy")
    fun asDateFormat() = format("EEE, MMM d")
    fun shortMonthDay() = format("MMM d")
    fun shortMonthDayComma() = format("MMM d, yyyy")
    fun time12h(timezone: String?) = format("h:mm a", timezone)
    fun displayDateFormat() = format("MM/dd/yyyy")
    fun fileDateFormat() = format("MMM d, yyyy")
}
