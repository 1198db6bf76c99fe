/*
 * Drawing context values, with size carried as a packed Long.
 */
package R

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal interface DrawParams {
    val size: Long
    val density: Density
    val layoutDirection: LayoutDirection
}
