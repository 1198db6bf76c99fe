/*
 * Describes a button by title, icon, and destructive and borderless flags, none defaulted.
 */
package com.syrero.bamboodata.models

import androidx.annotation.DrawableRes

data class BambooButtonConfigV1(
    val title: String,
    val isDestructive: Boolean,
    val isBorderless: Boolean,
    @DrawableRes val iconResId: Int
)
