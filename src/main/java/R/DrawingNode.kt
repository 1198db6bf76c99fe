/*
 * Modifier element that draws with a content draw scope as receiver.
 */
package R

import androidx.compose.ui.Modifier

internal interface DrawingNode : Modifier.Element {
    fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.draw()
}
