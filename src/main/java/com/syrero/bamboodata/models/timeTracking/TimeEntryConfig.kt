package com.syrero.bamboodata.models.timeTracking

/**
 * Time Entry Permutation
 *
 * The different type of permutations of TimeEntry
 */
enum class TimeEntryConfig {
    START_END_TIME,
    TOTAL_HOURS,
    CLOCK_IN_OR_EDIT,
    FORGOT_CLOCK_OUT
}
