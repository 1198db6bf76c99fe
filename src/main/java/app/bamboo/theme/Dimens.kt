/*
 * Holds fixed spacing, size and corner values in dp for layouts, plus a nested Gaps set; several
 * names alias earlier values rather than adding new numbers.
 */
package app.bamboo.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Dimens {

    val spacing1: Dp = 1.dp
    val spacing4: Dp = 4.dp
    val spacing8: Dp = 8.dp
    val spacing12: Dp = 12.dp
    val spacing16: Dp = 16.dp
    val spacing21: Dp = 21.dp
    val spacingLarge: Dp = 32.dp
    val spacing34: Dp = 34.dp
    val spacing5: Dp = 5.dp
    val spacingExtraLarge: Dp = 24.dp
    /**
     * Half of spacing5, so 2.5.dp, since dividing a Dp by a number keeps the unit.
     */
    val halfSpacing5: Dp = spacing5 / 2

    val hairline: Dp = 0.5.dp
    val gap4: Dp = 4.dp
    val spacing14: Dp = 14.dp
    val Gap8: Dp = 8.dp
    /**
     * This and Gap8_ are plain Ints, not Dp, so callers must convert them before using them as
     * sizes.
     */
    val height190: Int = 190
    val Gap8_: Int = 8
    val Inset4: Dp = 4.dp
    val gap12: Dp = 12.dp
    val Gap24: Dp = 24.dp
    val Spacing64: Dp = 64.dp
    val Inset12: Dp = 12.dp

    // Steps of the settings and login layouts.
    val xSmall: Dp = spacing4
    /**
     * These aliases follow the spacing values, so changing spacing8 also changes small.
     */
    val small: Dp = spacing8
    val medium: Dp = spacing12
    val large: Dp = spacing16

    // Button and card shapes and the gap between an icon and its text.
    val cornerRadius: Dp = Inset4
    val contentSpacing: Dp = Gap8
    val contentVerticalPadding: Dp = Inset4

    object Gaps {
        val Padding2: Dp = 2.dp
        val Padding4: Dp = 4.dp
        val Padding8: Dp = 8.dp
        val Padding12: Dp = 12.dp
        val Padding16: Dp = 16.dp
        val Padding21: Dp = 21.dp
        val Padding24: Dp = 24.dp
        val Padding32: Dp = 32.dp
        val Padding34: Dp = 34.dp
        val Padding64: Dp = 64.dp
    }
}
