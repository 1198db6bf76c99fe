/*
 * Adds IntrinsicMeasurePolicy extensions that invalidate a coordinator layer or layout-node
 * measurements.
 */
@file:JvmName("LayoutNodeActions")

package app.layout

fun IntrinsicMeasurePolicy.invalidateLayoutLayer() {
    requireCoordinator(NodeKind(2)).invalidateLayer()
}

fun IntrinsicMeasurePolicy.invalidateLayoutMeasurement() {
    requireLayoutNode().invalidateMeasurements()
}
