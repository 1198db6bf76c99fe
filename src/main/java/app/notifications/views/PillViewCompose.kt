/*
 * Renders body text inside a rounded pill whose background colour and opacity depend on whether it
 * is selected.
 */
package app.notifications.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalAppColors
import app.bamboo.theme.TextSizes

@Composable
fun PillViewCompose(
    modifier: Modifier = Modifier,
    text: String = "",
    textColor: Color = LocalAppColors.current.accent,
    backgroundColor: Color = LocalAppColors.current.subtle,
    selected: Boolean = false
) {
    val shape = RoundedCornerShape(40.dp)
    // A selected pill draws its background at 20% opacity, and an unselected one at full opacity,
    // overriding any alpha the given colour had. Padding comes after the background, so the 16
    // horizontal and 8 vertical spacing sits inside the painted pill.
    Text(
        text = text,
        modifier = modifier
            .background(
                backgroundColor.copy(alpha = if (selected) .2f else 1f),
                shape
            )
            .padding(Dimens.spacing16, Dimens.spacing8),
        color = textColor,
        fontSize = TextSizes.bodySize
    )
}
