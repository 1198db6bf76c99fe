package R

import U.I0_2
import U.b1_2
import U.g1_2
import androidx.compose.ui.Modifier

/**
 * Draws a shadow of the given [elevation] and [shape]; without elevation and clipping
 * the modifier is returned unchanged.
 */
fun Modifier.shadow(
    elevation: Float,
    shape: g1_2 = b1_2.a(),
    clip: Boolean = I0.h_2.f(elevation, I0.h_2.g(0)) > 0,
    ambientColor: Long = I0_2.a(),
    spotColor: Long = I0_2.a(),
): Modifier =
    if (I0.h_2.f(elevation, I0.h_2.g(0)) <= 0 && !clip) {
        // By default clip uses the same elevation test, so a default call either adds the element
        // or returns this unchanged.
        this
    } else {
        this then
                // Appended with then, so it comes after the modifiers already in the chain.
                androidx.compose.ui.draw.ShadowGraphicsLayerElement(
                    elevation = elevation,
                    shape = shape,
                    clip = clip,
                    ambientColor = ambientColor,
                    spotColor = spotColor
                )
    }
