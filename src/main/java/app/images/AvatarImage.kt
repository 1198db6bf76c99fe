/*
 * Renders a remote image that Glide loads from a URL string, clipped to rounded corners of radius
 * Dimens.gap12. The size comes first from explicit ImageDimensions, then from any ImageSize other
 * than CUSTOM. When neither gives a size, only the caller's modifier and the clip lay out the
 * image. Alignment, scaling, alpha and color filter pass to GlideImage unchanged.
 */
package app.images

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.bamboo.theme.Dimens
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Loads the image at url through Glide and always clips it to rounded corners of radius
 * Dimens.gap12, whether or not a size is set.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun avatarImage(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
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

    // When a size is resolved, the first value sets the width and the second sets the height, both
    // in dp. For example, a pair (48, 48) gives a 48 by 48 dp rounded image. A null size falls
    // through the elvis to the unsized call below.
    dimensions?.let {
        // The clip is chained after the caller's modifier, so anything that modifier draws, such
        // as a background, lies outside the rounded shape.
        GlideImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier
                .clip(RoundedCornerShape(Dimens.gap12))
                .width(it.first.dp)
                .height(it.second.dp),
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    } ?: GlideImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier.clip(RoundedCornerShape(Dimens.gap12)),
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
