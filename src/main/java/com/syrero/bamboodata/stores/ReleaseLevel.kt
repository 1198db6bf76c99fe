/*
 * Maps the API's release-level strings to enum values with display text and a numeric rank. ON
 * ranks highest at 5, OFF lowest at -1, and Unknown sits at 0. Lookup matches apiValue exactly.
 */
package com.syrero.bamboodata.stores

enum class ReleaseLevel(var apiValue: String, var displayString: String, var levelValue: Int) {
    OFF(apiValue = "off", displayString = "Off",levelValue = -1),
    ON(apiValue = "on", displayString = "On", levelValue = 5),
    GA(apiValue = "generalAccess", displayString = "General Access", levelValue = 4),
    EA(apiValue = "earlyAccess", displayString = "Early Access", levelValue = 3),
    ALPHA(apiValue = "alpha", displayString = "Alpha", levelValue = 2),
    DEV(apiValue = "development", displayString = "Development", levelValue = 1),
    Unknown(apiValue = "unknown", displayString = "Unknown", levelValue = 0);

    companion object {
        /**
         * The match is case-sensitive. Null, "", or a differently cased string such as "Alpha" all
         * give Unknown.
         */
        fun getLevelForValue(value: String?) =
            if (value == OFF.apiValue) {
                OFF
            } else if (value == ON.apiValue) {
                ON
            } else if (value == GA.apiValue) {
                GA
            } else if (value == EA.apiValue) {
                EA
            } else if (value == ALPHA.apiValue) {
                ALPHA
            } else if (value == DEV.apiValue) {
                DEV
            } else {
                Unknown
            }
    }
}
