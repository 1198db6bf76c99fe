package app.text

data class TextGeometricTransform(
    /**
     * Horizontal scale factor for text characters. No scale is indicated by 1.0.
     */
    val scaleX: Float = 1.0f,
    /**
     * Pseudo-skew transform factor. No transform is indicated by 0.0.
     */
    val skewX: Float = 0.0f) {
    /**
     * The defaults match Identity, so a transform built with no arguments equals Identity under
     * data-class equality.
     */
    companion object {
        /**
         * Identity transformation.
         */
        val Identity = TextGeometricTransform(scaleX = 1.0f, skewX = 0.0f)
    }
}
