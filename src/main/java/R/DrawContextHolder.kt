/*
 * Holds the current drawing context as a Density. Density, font scale, size and layout direction
 * are all read through whichever DrawParams was last given to setParams, starting from the shared
 * default. It also keeps the current DrawBlock, which createNode builds and records in one step
 * and setNode replaces. Alongside these it stores a draw scope and a canvas provider.
 */
package R

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class DrawContextHolder : Density {

    private var params: DrawParams = DefaultDrawParams.Default

    override val density: Float
        get() = params.density.density

    override val fontScale: Float
        get() = params.density.fontScale

    val size: Long
        get() = params.size

    val layoutDirection: LayoutDirection
        get() = params.layoutDirection

    fun getNode(): DrawBlock? {
        return node
    }

    private var node: DrawBlock? = null

    fun createNode(onDraw: (androidx.compose.ui.graphics.drawscope.ContentDrawScope) -> Unit): DrawBlock {
        return DrawBlock(onDraw).also {
            node = it
        }
    }

    private var drawScope: androidx.compose.ui.graphics.drawscope.ContentDrawScope? = null

    fun setParams(newParams: DrawParams) {
        params = newParams
    }

    fun setDrawScope(newScope: androidx.compose.ui.graphics.drawscope.ContentDrawScope) {
        drawScope = newScope
    }

    fun setNode(node: DrawBlock) {
        this.node = node
    }

    private var canvasProvider: (()-> androidx.compose.ui.graphics.Canvas) ? = null

        fun setCanvasProvider(canvasProvider: (() -> androidx.compose.ui.graphics.Canvas)) {
            this.canvasProvider = canvasProvider
        }
    }
