package util

/**
 * String helpers of the models.
 */
object StringUtils {
    /** Parses [value] as a Double, or null when it is not a number. */
    fun parseDouble(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    /** True for null, empty or whitespace-only text. */
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()

    /** Parses [value] as an Int, or null when it is not a whole number. */
    fun toIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()
}
