/*
 * Declares a measure policy whose one abstract member is measure. Its four intrinsic-size methods
 * default to calling MeasuringIntrinsics with a block that calls this policy's measure. An
 * implementer therefore writes only measure, and min and max intrinsic width and height reach it
 * through those blocks.
 */
package app.layout

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * A measure policy whose intrinsic sizes are derived from [measure].
 */
interface IntrinsicMeasurePolicy : LayoutMeasurePolicy {

    /**
     * The anonymous MeasureBlock calls this interface's measure extension with whatever scope,
     * measurable and constraints MeasuringIntrinsics passes in, and the given width is the size
     * the height is asked for.
     */
    fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        return MeasuringIntrinsics.maxHeight(
            object : MeasuringIntrinsics.MeasureBlock {
                override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
                    return scope.measure(measurable, constraints)
                }
            },
            this,
            measurable,
            width
        )
    }

    /**
     * This mirrors maxIntrinsicHeight with the axes swapped, so the given height is the fixed size
     * and a width is returned.
     */
    fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        return MeasuringIntrinsics.maxWidth(
            object : MeasuringIntrinsics.MeasureBlock {
                override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
                    return scope.measure(measurable, constraints)
                }
            },
            this,
            measurable,
            height
        )
    }

    /**
     * This is the only abstract member, and every default intrinsic method here ends up calling it
     * through its MeasureBlock, so it runs for intrinsic queries as well as for layout.
     */
    fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult

    /**
     * The block is the same as in the max variants, and only the MeasuringIntrinsics entry point
     * differs.
     */
    fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        return MeasuringIntrinsics.minHeight(
            object : MeasuringIntrinsics.MeasureBlock {
                override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
                    return scope.measure(measurable, constraints)
                }
            },
            this,
            measurable,
            width
        )
    }

    /**
     * The block is the same as in the other three methods, and the given height is passed through
     * unchanged.
     */
    fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        return MeasuringIntrinsics.minWidth(
            object : MeasuringIntrinsics.MeasureBlock {
                override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
                    return scope.measure(measurable, constraints)
                }
            },
            this,
            measurable,
            height
        )
    }
}
