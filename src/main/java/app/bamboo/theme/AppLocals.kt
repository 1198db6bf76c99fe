package app.bamboo.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.AppColors

/**
 * The colors AppTheme provides to its content; outside an AppTheme the default palette applies.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { defaultColors() }

/**
 * The login screens read the same colors under this name.
 */
val LocalBambooColors: ProvidableCompositionLocal<AppColors>
    get() = LocalAppColors

/**
 * Shorthand for the theme's composition locals.
 */
object AppLocals {
    val colors: ProvidableCompositionLocal<AppColors>
        get() = LocalAppColors

    /**
     * The colors of the nearest AppTheme at the call site.
     */
    val current: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current
}

/**
 * The login screens wrap their content in the app theme under this name.
 */
@Composable
fun BambooTheme(content: @Composable () -> Unit) = AppTheme(content = content)
