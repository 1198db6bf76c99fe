/*
 * Wraps a content-draw lambda so it can be stored and handed back later.
 */
package R

internal class DrawBlock(private val block: (androidx.compose.ui.graphics.drawscope.ContentDrawScope) -> Unit) {
    fun getBlock(): (androidx.compose.ui.graphics.drawscope.ContentDrawScope) -> Unit {
        return block
    }
}
