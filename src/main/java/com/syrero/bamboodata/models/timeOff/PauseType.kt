package com.syrero.bamboodata.models.timeOff

import e7.c_2

/**
 * Each constant's type repeats the text in its annotation.
 */
enum class PauseType(val type: String) {
    @c_2("manual")
    MANUAL("manual"),

    @c_2("system")
    SYSTEM("system")
}
