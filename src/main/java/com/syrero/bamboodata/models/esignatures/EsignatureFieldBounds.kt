package com.syrero.bamboodata.models.esignatures

/**
 * A field's box on a rendered page, in pixels: whole-pixel size and fractional position.
 */
data class EsignatureFieldBounds(
    val height: Int,
    val width: Int,
    val left: Float,
    val top: Float
)
