/*
 * Lays out a list row with a left slot, a middle slot that takes the remaining width, a right slot
 * and an optional divider underneath. RowView sets up click handling and padding, then passes each
 * nullable config to a private slot wrapper, which draws an empty Box when its config is null. The
 * loading flags replace the left or right content with a progress spinner.
 */
package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.notifications.views.DisplayStyle
import app.notifications.views.HorizontalLineDivider
import androidx.compose.material3.CircularProgressIndicator
import app.ui.row.LeftConfig
import app.ui.row.RowConfig
import app.ui.row.ViewConfig
import app.extensions.clickableWithoutRipple
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalAppColors

@Composable
private fun LeftView(
    modifier: Modifier = Modifier,
    config: LeftConfig? = null
) {
    Box(modifier) {
        // The left config is rendered with a fresh Modifier, so the modifier given to LeftView
        // only shapes the surrounding Box.
        config?.CreateComposeView(Modifier)
    }
}

@Composable
private fun MiddleView(
    modifier: Modifier = Modifier,
    config: RowConfig?
) {
    Box(modifier) {
        // Unlike the other slots, the middle config is given the same modifier as its Box rather
        // than a fresh one.
        config?.createComposeView(modifier)
    }
}

@Composable
private fun RightView(
    modifier: Modifier = Modifier,
    config: ViewConfig? = null,
    rightLoading: Boolean
) {
    Box(modifier) {
        // While rightLoading is true, the spinner fully replaces the right config.
        if (rightLoading) {
            LoadingContainer {
                CircularProgressIndicator(color = LocalAppColors.current.primary)
            }
        } else {
            config?.CreateComposeView(Modifier)
        }
    }
}

@Composable
fun RowView(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    useHalfSpacing: Boolean = false,
    rightLoading: Boolean = false,
    isLoading: Boolean = false,
    fillLeft: Boolean = false,
    isClickable: Boolean = false,
    centerMiddle: Boolean = false,
    leftConfig: LeftConfig? = null,
    rowConfig: RowConfig? = null,
    viewConfig: ViewConfig? = null,
    spacing: Dp = Dimens.spacing5,
    values: PaddingValues? = null,
    onClick: (() -> Unit)? = null
) {
    // centerMiddle selects the click path without a ripple. Both paths enable clicking only when
    // onClick is non-null, so a row without a handler ignores taps.
    val clickModifier = if (centerMiddle) {
        Modifier.clickableWithoutRipple(onClick != null) {
            onClick?.invoke()
        }
    } else {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = onClick != null
        ) {
            onClick?.invoke()
        }
    }
    // Merging descendants lets accessibility services read the whole row as one element.
    Column(clickModifier.semantics(mergeDescendants = true) {}) {
        // With useHalfSpacing, the start padding drops to zero while the end padding stays at
        // spacing16. The top padding comes from spacing, which defaults to spacing5.
        val paddedModifier = modifier
            .padding(
                start = if (useHalfSpacing) 0.dp else Dimens.spacing16,
                top = spacing,
                end = Dimens.spacing16
            )
            .fillMaxWidth()
        // fillLeft dims the whole row to 20% opacity and also swaps the left view for a spinner.
        Row(
            modifier = if (fillLeft) paddedModifier.alpha(0.2f) else paddedModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (fillLeft) {
                CircularProgressIndicator(color = LocalAppColors.current.primary)
            } else {
                // The left view is top-aligned unless the middle text has no subtitle
                LeftView(
                    if ((rowConfig is RowConfig.NameAndDescriptionCompose && rowConfig.description == null) || isClickable) {
                        // The left view also stays vertically centered whenever isClickable is
                        // true, whatever the middle config holds.
                        Modifier
                    } else {
                        Modifier.align(Alignment.Top)
                    },
                    leftConfig
                )
            }
            MiddleView(Modifier.weight(1f), rowConfig)
            // isLoading only top-aligns the right slot. Showing the spinner there is controlled by
            // rightLoading.
            RightView(
                if (isLoading) Modifier.align(Alignment.Top) else Modifier,
                viewConfig,
                rightLoading
            )
        }
        if (showDivider) {
            // The divider uses the same start inset rule as the row, so it lines up with the row
            // content.
            HorizontalLineDivider(
                DisplayStyle.CUSTOM,
                Modifier.padding(
                    start = if (useHalfSpacing) 0.dp else Dimens.spacing16,
                    top = Dimens.spacing5,
                    bottom = Dimens.spacing5
                ),
                thickness = Dimens.hairline
            )
        }
    }
}
