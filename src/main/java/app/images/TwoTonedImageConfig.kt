/*
 * Holds one tinted layer for twoTonedImage: a drawable, its color, an optional size and a
 * modifier.
 */
package app.images

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class TwoTonedImageConfig(
    @DrawableRes val imageRes: Int,
    val color: Color,
    val imageSize: ImageSize? = null,
    val imageModifier: Modifier = Modifier
)
