package util

/**
 * String helpers used by the currency fields.
 */
object StringUtils {
    /** Parses [value] as a Double, or null when it is not a number. */
    fun parseDouble(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    /** True for null, empty or whitespace-only text. */
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()
}
