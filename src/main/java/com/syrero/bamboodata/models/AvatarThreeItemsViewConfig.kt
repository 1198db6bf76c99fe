/*
 * Holds an avatar URL, title, up to three subtitles and an optional content description.
 */
package com.syrero.bamboodata.models

data class AvatarThreeItemsViewConfig (
    val avatarUrl: String?,
    val title: CharSequence?,
    val subtitle1: CharSequence?,
    val subtitle2: CharSequence?,
    val subtitle3: CharSequence? = null,
    val contentDescription: String? = null
)
