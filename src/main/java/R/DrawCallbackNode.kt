/*
 * Draw modifier node that adds a separate no-argument draw callback.
 */
package R

import androidx.compose.ui.node.DrawModifierNode

internal interface DrawCallbackNode: DrawModifierNode {
    fun onDrawCallback()
}
