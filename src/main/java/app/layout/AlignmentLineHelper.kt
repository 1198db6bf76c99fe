@file:JvmName("AlignmentLineHelper")

package app.layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.i_2
import app.checks.failPrecondition

fun calculateAlignmentLine(node: i_2, line: AlignmentLine): Int {
    return node.measureAlignmentLine(line)
}

/**
 * Returns the node's own value for [alignmentLine] if it has one; otherwise reads it from the
 * child, places the child for alignment and adds the child's offset along the line's axis.
 */
private fun i_2.measureAlignmentLine(alignmentLine: AlignmentLine): Int {
    // failPrecondition must not return, since child is used as non-null below.
    val child = S()
    if (child == null) {
        failPrecondition("Child of $this cannot be null when calculating alignment line")
    }
    if (Z().alignmentLines.containsKey(alignmentLine)) {
        // A key present but mapped to null yields Int.MIN_VALUE, the "no line" value.
        return Z().alignmentLines[alignmentLine] ?: Int.MIN_VALUE
    }
    val position = child.get(alignmentLine)
    // The child has no such line, so it is returned without placing anything.
    if (position == Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // Each flag is set before G0 and cleared afterwards.
    child.I0(true)
    H0(true)
    G0()
    child.I0(false)
    H0(false)
    // A horizontal line is measured along y, so the child's y offset is added; 12 at y 30 gives
    // 42.
    return position + if (alignmentLine is HorizontalAlignmentLine) child.f0().y else child.f0().x
}
