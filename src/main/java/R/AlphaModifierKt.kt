package R

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Applies [alpha] through a clipping graphics layer; an alpha of 1 leaves the modifier unchanged.
 */
fun Modifier.withAlpha(alpha: Float): Modifier {
    // At full opacity no graphics layer is added, so the chain stays unchanged.
    return if (alpha == 1.0f) {
        this
    } else {
        graphicsLayer(alpha = alpha, clip = true)
    }
}
