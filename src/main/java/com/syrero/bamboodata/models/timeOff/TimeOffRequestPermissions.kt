package com.syrero.bamboodata.models.timeOff

/**
 * requestPermissions prefers RECORD, then REQUEST, and falls back to NONE.
 */
enum class TimeOffRequestPermissions {
    NONE, // Employee does not have the ability to request or record time off
    REQUEST, // Employee can request time off
    RECORD // Employee can record time off
}
