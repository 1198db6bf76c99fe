/*
 * Draws a drawable resource as an icon centered in a box with rounded corners, a background fill
 * and inner padding. An optional tint becomes a color filter, and the image takes either the given
 * size or the row dimensions.
 */
package app.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import app.bamboo.theme.AppLocals
import app.bamboo.theme.Dimens
import app.ui.row.LeftConfig

@Composable
fun WrappedIcon(
    @DrawableRes resId: Int,
    tint: Color? = null,
    background: Color? = AppLocals.current.background,
    imageSize: ImageSize? = null,
    boxSize: LeftConfig.BoxSize? = null,
) {
    // If a caller passes null explicitly, the icon still gets the theme background, which is the
    // same value used as the default.
    val backgroundColor = background ?: AppLocals.current.background
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.gap12))
            .background(backgroundColor)
            .padding(Dimens.spacing8),
        contentAlignment = Alignment.Center
    ) {
        val colorFilter: ColorFilter? = tint?.let { ColorFilter.tint(it) }
        if (imageSize != null) {
            resourceImage(resId, imageSize = imageSize, colorFilter = colorFilter)
        } else {
            // Without an explicit size the icon falls back to the row dimensions.
            resourceImage(resId, imageDimensions = ImageDimensions.ROW, colorFilter = colorFilter)
        }
    }
}
