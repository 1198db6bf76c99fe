package com.syrero.bamboodata.models.timeOff

import e7.c_2

/**
 * Each constant's type repeats the text in its annotation.
 */
enum class RequestType(val type: String) {
    @c_2("request")
    REQUEST("request"),
    @c_2("holiday")
    HOLIDAY("holiday")
}
