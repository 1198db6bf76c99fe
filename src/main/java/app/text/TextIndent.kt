package app.text

import unit.TextLength
import unit.TextLengths

/**
 * This class describes text indentation of a paragraph.
 */
data class TextIndent(
    /**
     * The amount of indentation of first line of paragraph.
     *
     * This is zero by default.
     */
    val firstLine: Long = TextLengths.of(0),
    /**
     * The amount of indentation all lines except first line of paragraph.
     *
     * This is zero by default.
     */
    val restLine: Long = TextLengths.of(0)) {

    // Both indents are packed text lengths, so they are compared, hashed and printed as such.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextIndent) {
            return false
        }
        // Equality goes through TextLength.isEqual and hashCode through TextLength.hash. Keep the
        // two in step so equal indents always hash alike.
        if (!TextLength.isEqual(firstLine, other.firstLine)) {
            return false
        }
        if (!TextLength.isEqual(restLine, other.restLine)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual 31 multiplier, so swapping firstLine and restLine
        // usually changes the hash.
        return TextLength.hash(firstLine) * 31 + TextLength.hash(restLine)
    }

    override fun toString(): String {
        // Each length is printed with TextLength.format rather than as its raw packed Long.
        return "TextIndent(firstLine=" + TextLength.format(firstLine) + ", restLine=" + TextLength.format(restLine) + ")"
    }

    companion object {
        /**
         * Specify [TextIndent] with nothing.
         */
        val Zero = TextIndent(firstLine = TextLengths.of(0), restLine = TextLengths.of(0))
    }
}
