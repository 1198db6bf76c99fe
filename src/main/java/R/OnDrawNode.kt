/*
 * Draw modifier node that runs a replaceable DrawScope lambda and then draws the wrapped content.
 */
package R

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode

class OnDrawNode(onDraw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) : Modifier.Node(),
    DrawModifierNode {
    private var onDraw = onDraw

    fun setOnDraw(onDraw: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit) {
        this.onDraw = onDraw
    }

    override fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.draw() {
        // Running onDraw before drawContent puts its output behind the content.
        onDraw(this)
        drawContent()
    }
}
