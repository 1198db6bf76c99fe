/*
 * Supplies fallback drawing parameters: one shared instance, reachable only through Default,
 * reports zero size, a density and font scale of 1, and left-to-right layout, all read from
 * file-level constants.
 */
package R

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class DefaultDrawParams private constructor() : DrawParams {
    override val size: Long
        get() = defaultSize
    override val density: Density
        get() = defaultDensity
    override val layoutDirection: LayoutDirection
        get() = defaultLayoutDirection

    internal companion object {
        val Default = DefaultDrawParams()

    }
}

private val defaultSize = androidx.compose.ui.geometry.Size.Zero.packedValue
private val defaultLayoutDirection = LayoutDirection.Ltr
private val defaultDensity: Density = androidx.compose.ui.unit.Density(1.0f, 1.0f)
