package app.theme

import androidx.compose.runtime.Composable

object AppTheme {
    /**
     * Readable only during composition; returns the AppColors that LocalColors currently holds at
     * the call site.
     */
    val colors: AppColors
        @Composable
        get() = LocalColors.current
}
