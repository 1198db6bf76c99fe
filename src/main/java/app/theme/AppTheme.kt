package app.theme

import androidx.compose.runtime.Composable
import app.bamboo.theme.LocalAppColors

object AppTheme {
    /**
     * Readable only during composition; returns the AppColors that LocalAppColors currently holds at
     * the call site.
     */
    val colors: AppColors
        @Composable
        get() = LocalAppColors.current
}
