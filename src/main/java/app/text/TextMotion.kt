package app.text

/**
 * To define general configuration for text rendering: a [Linearity] together with whether
 * subpixel text positioning is used.
 */
data class TextMotion(
    val linearity: Linearity,
    val subpixelTextPositioning: kotlin.Boolean) {

    /**
     * Linearity is a parameter of font rendering.
     */
    @kotlin.jvm.JvmInline public value class Linearity private constructor(private val value: Int) {
        /**
         * The constructor is private, so these three constants are the only Linearity values.
         * Their Ints only tell them apart.
         */
        public companion object {
            /**
             * [Linearity] used by [TextMotion.Animated].
             */
            public val Linear: Linearity = Linearity(1)

            /**
             * [Linearity] used by [TextMotion.Static].
             */
            public val FontHinting: Linearity = Linearity(2)

            /**
             * Standard [Linearity].
             */
            public val Standard: Linearity = Linearity(3)
        }
    }

    public companion object {
        /**
         * Text motion configuration for static text. This uses font hinting and turns subpixel
         * positioning off.
         */
        public val Static: TextMotion = TextMotion(linearity = Linearity.FontHinting, subpixelTextPositioning = false)

        /**
         * Text motion configuration for animated text. This uses linear rendering and turns subpixel
         * positioning on.
         */
        public val Animated: TextMotion = TextMotion(linearity = Linearity.Linear, subpixelTextPositioning = true)
    }


    /**
     * Returns text representation of this object, for debugging purposes.
     */
    override fun toString(): kotlin.String {
        // Matching uses data-class equality, so any instance equal to Static or Animated gets its
        // name. Every other combination prints "Invalid", including ones using Standard.
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }
}
