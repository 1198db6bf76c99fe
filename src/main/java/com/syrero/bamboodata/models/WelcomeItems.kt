/*
 * Names five fixed welcome items; their declaration order sets each ordinal value.
 */
package com.syrero.bamboodata.models

enum class WelcomeItems {
    PROFILE_PIC,
    PERSONAL_INFO,
    COWORKERS,
    PAY_SCHEDULE_HOLIDAYS,
    TIME_OFF_NOTIFICATIONS
}
