/*
 * Small Double helpers for formatting numbers and hour durations, with splitHoursMinutes feeding
 * formatHoursMinutes. formatDecimals and formatNumber follow the default locale.
 */
package app.extensions

import java.text.NumberFormat
import kotlin.math.abs
import kotlin.math.roundToInt

fun Double.absValue(): Double {
    return abs(this)
}

fun Double.formatDecimals(value: Int): String {
    return String.format("%." + value + "f", this)
}

fun Double.formatNumber(): String {
    return NumberFormat.getInstance().format(this)
}

/**
 * True above 1 in magnitude or when the value truncates to 0: 0.5 and 1.5 are plural, while 1.0
 * and -1.0 are not.
 */
fun Double.isPlural(): Boolean = absValue() > 1 || toInt() == 0

fun Double.splitHoursMinutes(): Pair<Int, Int> {
    var hours = toInt()
    val calculatedMinutes = (this % 1 * 60).roundToInt()
    // Rounding the fraction can reach 60, which carries into hours: 1.999 gives 59.94, rounded to
    // 60, so the pair is (2, 0).
    val minutes = if (calculatedMinutes == 60) {
        hours += 1
        0
    } else {
        calculatedMinutes
    }
    return Pair(hours, minutes)
}

fun Double?.isNullOrZero(): Boolean {
    return this == null || this == 0.0
}

fun Double.isWholeNumber(): Boolean = this % 1 == 0.0

/**
 * A null or zero numerator is checked before the denominator, so 0 of 0 is 0 and 5 of 0 is 100; 1
 * of 3 gives 33.
 */
fun Double?.percentOf(other: Double?): Int = when {
    this == null || this == 0.0 -> 0
    other == null || other == 0.0 -> 100
    else -> ((this / other) * 100).roundToInt()
}

fun Double.formatWithoutTrailingZero(): String {
    val long = toLong()
    return when {
        this > long || this < long -> toString()
        else -> long.toString()
    }
}

/**
 * Minutes are zero-padded. With hiding on, 2.0 gives 2h, 0.25 gives 15m, and 0.0 gives 0h because
 * the zero-minutes case is checked first.
 */
fun Double.formatHoursMinutes(hideZeroMinutesOrHours: Boolean): String {
    val hoursMinutesPair = splitHoursMinutes()
    return when {
        hideZeroMinutesOrHours
            && hoursMinutesPair.second == 0 ->
            "${hoursMinutesPair.first}h"
        hideZeroMinutesOrHours
            && hoursMinutesPair.first == 0 ->
            String.format("%02d", hoursMinutesPair.second) + "m"
        else ->
            "${hoursMinutesPair.first}h " +
                    String.format("%02d", hoursMinutesPair.second) + "m"
    }
}

/**
 * Employee ids arrive as strings in some payloads; surrounding blanks are ignored and a
 * non-numeric value gives null.
 */
fun String.normalizeEmployeeId(): Int? = trim().toIntOrNull()
