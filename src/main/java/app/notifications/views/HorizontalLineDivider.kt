/*
 * Draws a themed horizontal rule whose colour, thickness and modifier are each picked by a
 * DisplayStyle through three parallel when-lookups. The public composable asks dividerModifier for
 * layout, dividerThickness for height and getDividerColor for colour, then hands all three to
 * Material's Divider. Only CUSTOM reads the caller's modifier, color and thickness; the other
 * styles ignore them, while fullScreenWidth applies to every style.
 */
package app.notifications.views

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalAppColors

/**
 * Basic HorizontalLineDivider. It will use [DisplayStyle.STANDARD] if no type is provided. It will use the provided [color], [thickness]
 * and [modifier] if [DisplayStyle.CUSTOM] is provided.
 */
@Composable
fun HorizontalLineDivider(
    dividerType: DisplayStyle = DisplayStyle.STANDARD,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.neutral,
    thickness: Dp = 1.dp,
    fullScreenWidth: Boolean = false
) {
    val dividerModifier = dividerModifier(
        dividerType = dividerType,
        modifier = modifier,
        fullScreenWidth = fullScreenWidth
    )

    Divider(
        modifier = dividerModifier,
        thickness = dividerThickness(dividerType, thickness),
        color = getDividerColor(dividerType, color)
    )
}

@Composable
private fun getDividerColor(dividerType: DisplayStyle, color: Color): Color {
    // Colours come from the composition's LocalAppColors, which is why this lookup must itself be
    // composable.
    return when (dividerType) {
        DisplayStyle.STANDARD -> LocalAppColors.current.strong
        DisplayStyle.LIST -> LocalAppColors.current.neutral
        DisplayStyle.SECTION -> LocalAppColors.current.subtle
        DisplayStyle.CUSTOM -> color
    }
}

@SuppressLint("ModifierFactoryExtensionFunction")
private fun dividerModifier(dividerType: DisplayStyle, modifier: Modifier, fullScreenWidth: Boolean): Modifier {
    // Preset styles start from a fresh Modifier, so a caller's modifier is dropped unless the
    // style is CUSTOM.
    val newModifier = when (dividerType) {
        DisplayStyle.STANDARD -> Modifier
        DisplayStyle.LIST -> Modifier.padding(start = Dimens.spacing16, top = Dimens.spacing5, bottom = Dimens.spacing5)
        DisplayStyle.SECTION -> Modifier
            .padding(bottom = Dimens.spacing8)
            .fillMaxWidth()
        DisplayStyle.CUSTOM -> modifier
    }
    // The stretch happens in the graphics layer, so layout still measures the original width. The
    // layer scales about its centre by default, which spreads the extra width evenly on both
    // sides. For example, a 300px line with 16px spacing gets (300 + 32) / 300 ≈ 1.107.
    return if (fullScreenWidth) newModifier
            .fillMaxWidth()
            .graphicsLayer {
                // Stretch horizontally so the line also covers the horizontal spacing on both sides
                val dividerExtraWidth = 2 * Dimens.spacing16.toPx()
                val horizontalSizeScale = (size.width + dividerExtraWidth) / size.width
                scaleX = horizontalSizeScale
            } else {
        newModifier
    }
}

/**
 * STANDARD is fixed at 1.dp whatever thickness is passed; only CUSTOM honours the argument.
 */
private fun dividerThickness(dividerType: DisplayStyle, thickness: Dp): Dp {
    return when (dividerType) {
        DisplayStyle.STANDARD -> 1.dp
        DisplayStyle.LIST -> Dimens.hairline
        DisplayStyle.SECTION -> Dimens.gap4
        DisplayStyle.CUSTOM -> thickness
    }
}
