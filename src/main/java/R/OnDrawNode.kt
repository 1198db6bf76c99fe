package R

import androidx.compose.ui.Modifier
import app.layout.o_2

/**
 * The draw block can be swapped through setOnDraw; each draw uses whichever block is stored then.
 */
class OnDrawNode(onDraw: W.f_2.() -> Unit) : Modifier.Node(),
    o_2 {
    private var onDraw = onDraw

    fun setOnDraw(onDraw: W.f_2.() -> Unit) {
        this.onDraw = onDraw
    }

    /**
     * The stored block runs before C0.
     */
    override fun W.c_2.draw() {
        onDraw(this)
        C0()
    }
}
