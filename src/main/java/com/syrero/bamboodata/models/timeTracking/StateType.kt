/*
 * Three kinds of state refresh: clock in, clock out, or any other.
 */
package com.syrero.bamboodata.models.timeTracking

enum class StateType {
    ClockIn,
    ClockOut,
    OtherRefresh
}
