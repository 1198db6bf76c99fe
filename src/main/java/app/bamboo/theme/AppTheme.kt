/*
 * Provides a remembered copy of the given app colors to content through LocalAppColors.
 */
package app.bamboo.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.theme.AppColors
import app.theme.AppTheme

@Composable
public fun AppTheme(
    colors: AppColors = AppTheme.colors,
    colorsOverride: AppColors = defaultColors(),
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
): Unit {
    // Remember has no key, so only the colors passed on first composition are kept, and later
    // arguments are ignored.
    val colorsStre: AppColors = remember {
        colors
    }

    val colorsCopy: AppColors = remember {
        colorsStre.copy()
    }

    // Runs on every recomposition, not just the first.
    colorsCopy.updateFrom(colorsStre)

    CompositionLocalProvider(LocalAppColors provides colorsCopy) {
        content()
    }
}
