/*
 * Gson maps each constant by the same text kept in its type field.
 */
package com.syrero.bamboodata.models.timeOff

import com.google.gson.annotations.SerializedName

enum class RequestType(val type: String) {
    @SerializedName("request")
    REQUEST("request"),
    @SerializedName("holiday")
    HOLIDAY("holiday")
}
