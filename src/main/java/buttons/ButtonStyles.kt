package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.bamboo.theme.LocalAppColors

/**
 * Fill of a plain button: the theme background.
 */
@Composable
fun defaultButtonColor(): Color = LocalAppColors.current.background

/**
 * Fill drawn behind a secondary button: the primary color fading into the secondary one.
 */
@Composable
fun secondaryButtonBrush(): Brush = Brush.horizontalGradient(
    listOf(LocalAppColors.current.primary, LocalAppColors.current.secondary)
)
