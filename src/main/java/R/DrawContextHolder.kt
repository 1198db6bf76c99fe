package R

import I0.d_2
import I0.t_2

internal class DrawContextHolder : d_2 {

    /**
     * Starts from the shared defaults, so density, size and direction are readable before
     * setParams runs.
     */
    private var params: DrawParams = DefaultDrawParams.Default

    override val density: Float
        get() = params.density.density

    override val fontScale: Float
        get() = params.density.fontScale

    val size: Long
        get() = params.size

    val layoutDirection: t_2
        get() = params.layoutDirection

    fun getNode(): DrawBlock? {
        return node
    }

    private var node: DrawBlock? = null

    /**
     * The new block becomes the current node and replaces any earlier one until setNode or
     * createNode runs again.
     */
    fun createNode(onDraw: (W.c_2) -> Unit): DrawBlock {
        return DrawBlock(onDraw).also {
            node = it
        }
    }

    private var drawScope: W.c_2? = null

    fun setParams(newParams: DrawParams) {
        params = newParams
    }

    fun setDrawScope(newScope: W.c_2) {
        drawScope = newScope
    }

    fun setNode(node: DrawBlock) {
        this.node = node
    }

    private var canvasProvider: (()-> U.H0_2) ? = null

        fun setCanvasProvider(canvasProvider: (() -> U.H0_2)) {
            this.canvasProvider = canvasProvider
        }
    }
