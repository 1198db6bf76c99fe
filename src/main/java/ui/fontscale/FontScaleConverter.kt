/*
 * Maps font sizes between sp and dp with a piecewise-linear table. The two arrays are read as
 * pairs: toDp searches the sp column and toSp searches the dp column, and both use one shared
 * interpolate routine. Values between entries are blended linearly, values below the first entry
 * are blended from zero, and values past the last entry are scaled by the last pair's ratio. The
 * lookup is a binary search, so each column must be sorted ascending.
 */
package ui.fontscale

import kotlin.math.abs
import kotlin.math.sign

/**
 * A converter that converts between sp and dp values, using a list of conversion values. Values
 * between conversions will be interpolated.
 *
 * @property fromSpValues the array of sp values to convert from.
 * @property toDpValues the array of dp values to convert to.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : UnitConverter {
    /**
     * Rejecting empty or mismatched arrays lets interpolate index the first and last positions of
     * either array without checks; a failure throws IllegalArgumentException.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun toSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun toDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Compares array contents, so two converters built from equal tables are equal even when their
     * array objects differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }

        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" +
            fromSpValues.contentToString() +
            ", toDpValues=" +
            toDpValues.contentToString() +
            "}"
    }

    companion object {
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray
        ): Float {
            // Only the magnitude is looked up and the sign is reapplied at the end, so toDp(-15)
            // is the negative of toDp(15); sign(0) is 0, so a zero input yields 0.
            val unsignedValue = abs(sourceValue)
            val sourceValueSign = sign(sourceValue)
            // binarySearch returns the matching index, or -(insertionPoint) - 1 when the value is
            // absent, which the else branch converts back.
            val index = sourceValues.binarySearch(unsignedValue)
            val interpolatedValue: Float =
                if (index >= 0) {
                    // unsignedValue found exactly in sourceValues
                    targetValues[index]
                } else {
                    // no exact match
                    val insertionPoint = -(index + 1)
                    val maxIndex = sourceValues.size - 1
                    val beforeIndex = insertionPoint - 1
                    // This is true only when the value exceeds every entry, so insertionPoint
                    // equals the size. With sp [8, 10, 20] and dp [8, 10, 30], toDp(40) gives
                    // beforeIndex 2 and returns 40 * 30/20 = 60.
                    if (beforeIndex >= maxIndex) {
                        // Beyond the end of the table: scale by the ratio of the last entry.
                        val lastSource = sourceValues[sourceValues.size - 1]
                        val lastTarget = targetValues[sourceValues.size - 1]
                        // Avoids dividing by zero when the last source entry is 0.
                        if (lastSource == 0.0f) {
                            return 0.0f
                        }
                        // Returns early using sourceValue, which already carries the sign, so the
                        // final sign multiplication is skipped.
                        return sourceValue * (lastTarget / lastSource)
                    }
                    val beforeValue: Float
                    val afterValue: Float
                    val beforeTarget: Float
                    val afterTarget: Float
                    // With the same table, toDp(4) has insertionPoint 0 and maps the range [0, 8]
                    // onto [0, 8], giving 4.
                    if (beforeIndex == -1) {
                        // Below the first entry: interpolate from zero.
                        beforeValue = 0.0f
                        afterValue = sourceValues[0]
                        beforeTarget = 0.0f
                        afterTarget = targetValues[0]
                    } else {
                        beforeValue = sourceValues[beforeIndex]
                        afterValue = sourceValues[insertionPoint]
                        beforeTarget = targetValues[beforeIndex]
                        afterTarget = targetValues[insertionPoint]
                    }
                    // Places unsignedValue within the range from beforeValue to afterValue and
                    // maps that fraction onto the target pair. For example, toDp(15) lies halfway
                    // between 10 and 20, giving 10 + 0.5*(30-10) = 20.
                    androidx.compose.ui.unit.fontscaling.MathUtils.constrainedMap(
                        beforeTarget,
                        afterTarget,
                        beforeValue,
                        afterValue,
                        unsignedValue
                    )
                }
            return sourceValueSign * interpolatedValue
        }
    }
}
