/*
 * Gson reads and writes each constant by the same text that type holds.
 */
package com.syrero.bamboodata.models.timeOff

import com.google.gson.annotations.SerializedName

enum class PauseType(val type: String) {
    @SerializedName("manual")
    MANUAL("manual"),

    @SerializedName("system")
    SYSTEM("system")
}
