/*
 * Describes one button by its title, click callback and optional icon, with style flags defaulting
 * to enabled, non-destructive, non-inverted and tinted.
 */
package com.syrero.bamboodata.models

import androidx.annotation.DrawableRes

data class BambooButtonConfig(
        val title: String,
        val isDestructive: Boolean = false,
        val isDisabled: Boolean = false,
        val isInverted: Boolean = false,
        @DrawableRes val iconResId: Int = 0,
        val onClickListener: () -> Unit,
        val isIconTinted: Boolean = true,
        val buttonContentDescription: String? = null
)
