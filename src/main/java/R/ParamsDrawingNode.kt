/*
 * Drawing node whose drawing parameters can be pushed in from outside.
 */
package R

internal interface ParamsDrawingNode : DrawingNode {
    fun updateParams(params: DrawParams)
}
