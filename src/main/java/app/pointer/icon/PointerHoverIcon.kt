/*
 * Adds a Modifier extension that appends a Compose hover-icon element carrying the given icon and
 * its descendant-override flag.
 */
package app.pointer.icon

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

fun Modifier.pointerHoverIcon(icon: PointerIcon, overrideDescendants: Boolean = false): Modifier = this.then(PointerHoverIconModifierElement(icon, overrideDescendants))
