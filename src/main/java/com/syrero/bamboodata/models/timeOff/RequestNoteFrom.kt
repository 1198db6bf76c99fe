/*
 * Tells who wrote a request note; Gson reads it from lowercase names.
 */
package com.syrero.bamboodata.models.timeOff

import com.google.gson.annotations.SerializedName

enum class RequestNoteFrom {
    @SerializedName("employee") EMPLOYEE,
    @SerializedName("manager") MANAGER,
}
