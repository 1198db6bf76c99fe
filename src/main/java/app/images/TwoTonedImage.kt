package app.images

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter

/**
 * A two-toned image consisting of a back image and a front image.
 *
 * @param backImage the back image of the two-toned image
 * @param frontImage the front image of the two-toned image
 */
@Composable
fun twoTonedImage(
    backImage: TwoTonedImageConfig,
    frontImage: TwoTonedImageConfig
) {
    // Box stacks children in call order, so the back image is drawn first and the front image over
    // it. Swapping the calls swaps the layers.
    Box {
        // Each layer is tinted with its own color, so the drawable's own colours are replaced and
        // only its shape shows.
        resourceImage(
            resId = backImage.imageRes,
            modifier = backImage.imageModifier,
            imageSize = backImage.imageSize,
            colorFilter = ColorFilter.tint(color = backImage.color)
        )
        resourceImage(
            resId = frontImage.imageRes,
            modifier = frontImage.imageModifier,
            imageSize = frontImage.imageSize,
            colorFilter = ColorFilter.tint(color = frontImage.color)

        )
    }
}
