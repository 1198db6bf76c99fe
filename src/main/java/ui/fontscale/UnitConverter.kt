package ui.fontscale

/**
 * Converts between Scale-independent pixels (sp) and density-independent pixels (dp).
 */
interface UnitConverter {
    /**
     * Converts from dp to sp.
     *
     * @param dp the value in dp to convert to sp
     */
    fun toSp(dp: Float): Float

    /**
     * Converts from sp to dp.
     *
     * @param sp the value in sp to convert to dp
     */
    fun toDp(sp: Float): Float
}
