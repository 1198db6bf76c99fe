package com.syrero.bamboodata.models.timeTracking

/**
 * The value is in hours; convert it before comparing with other durations.
 */
const val forgotDurationHours = 14
