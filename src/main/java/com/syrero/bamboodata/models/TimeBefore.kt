/*
 * Time span split into separate minute, hour, day, month and year counts.
 */
package com.syrero.bamboodata.models

data class TimeBefore(
        val minutes: Int,
        val hours: Int,
        val days: Int,
        val months: Int,
        val years: Int
)
