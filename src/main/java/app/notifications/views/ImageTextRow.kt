/*
 * Shows a small drawable icon and a line of body text side by side, vertically centred, both in
 * the theme's strong colour so the icon matches the text.
 */
package app.notifications.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalAppColors
import app.bamboo.theme.TextSizes
import app.images.ImageSize
import app.images.resourceImage

@Composable
fun ImageTextRow(
    text: String,
    @DrawableRes iconImage: Int
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The tint recolours the drawable with the strong colour, and the end padding keeps the
        // text apart from the icon.
        resourceImage(
            resId = iconImage,
            modifier = Modifier
                .padding(end = Dimens.spacing8),
            imageSize = ImageSize.SMALL,
            colorFilter = ColorFilter.tint(LocalAppColors.current.strong)
        )
        Text(
            text = text,
            color = LocalAppColors.current.strong,
            fontSize = TextSizes.bodySize
        )
    }
}
