/*
 * Draws a drawable resource through painterResource in a Compose Image. It can fix the width and
 * height in dp, using explicit ImageDimensions first, then any ImageSize except CUSTOM. Unlike the
 * Glide avatar, it applies no clip.
 */
package app.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Alpha and colorFilter are forwarded unchanged, so callers can tint the drawable this way.
 */
@Composable
fun resourceImage(
    resId: Int,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    imageSize: ImageSize? = null,
    imageDimensions: ImageDimensions? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // Explicit dimensions win over a predefined size; CUSTOM has no fixed size
    val dimensions = imageDimensions?.dimensions
        ?: imageSize?.takeIf { it != ImageSize.CUSTOM }?.dimensions

    // With no resolved size, the caller's modifier is used as is, so layout alone decides the
    // image's size.
    val imageModifier =
        dimensions?.let {
            // For example, a pair (24, 32) gives an image 24 dp wide and 32 dp tall.
            modifier.width(it.first.dp).height(it.second.dp)
        } ?: modifier

    Image(
        painter = painterResource(id = resId),
        contentDescription = contentDescription,
        modifier = imageModifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
