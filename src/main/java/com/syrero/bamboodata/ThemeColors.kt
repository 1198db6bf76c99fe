package com.syrero.bamboodata

import androidx.annotation.ColorRes

/**
 * Colour resource IDs of the semantic colour set: the severity colours and the default field
 * background. Resolve them with a Context.
 */
object ThemeColors {
    @ColorRes
    val default: Int = R.color.themeDefault

    @ColorRes
    val failure: Int = R.color.themeFailure

    @ColorRes
    val info: Int = R.color.themeInfo

    @ColorRes
    val success: Int = R.color.themeSuccess

    @ColorRes
    val warning: Int = R.color.themeWarning
}
