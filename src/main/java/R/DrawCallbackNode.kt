package R

import app.layout.o_2

/**
 * Adds a callback hook to o_2 nodes; callers decide when it fires.
 */
internal interface DrawCallbackNode: o_2 {
    fun onDrawCallback()
}
