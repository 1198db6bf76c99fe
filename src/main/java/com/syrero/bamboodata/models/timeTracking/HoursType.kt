/*
 * Enumerates the four hour categories, each paired with a readable label.
 */
package com.syrero.bamboodata.models.timeTracking

enum class HoursType(val value: String) {
    REG("Regular"), OT("Overtime"), DT("Double Time"), HOL("Holiday");
}
