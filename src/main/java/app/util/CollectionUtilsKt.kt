package app.util

/**
 * Appends some string representation of [element] to this [Appendable], given a function that
 * can turn [element] into a CharSequence.
 */
private inline fun <T> Appendable.appendElement(element: T, noinline transform: ((T) -> CharSequence)?) {
    // A supplied transform always wins. Otherwise CharSequence and Char use their own append
    // overloads without building a String, and null goes through the CharSequence overload.
    when {
        transform != null -> append(transform(element))
        (element == null) -> append(element)
        (element is CharSequence) -> append(element)
        (element is Char) -> append(element)
        else -> append(element.toString())
    }
}

/**
 * Returns a new list with all non-null values from this [List].
 */
fun <T : Any> List<T?>.filterNotNull(): List<T> {
    // Sized to the whole list so adding never grows the array; the result may be shorter.
    val destination = ArrayList<T>(size)
    for (v in this) {
        if (v == null) {
            continue
        }

        destination += v
    }

    return destination
}

/**
 * Appends a join of this [List] to a given [Appendable]. Truncates the values to [limit]
 * elements, and if there are more elements after that, appends the [truncated] value after the
 * [limit] elements.
 *
 * Delimits the values with [separator], prefixing the values with [prefix] and postfix with
 * [postfix].
 */
private fun <T, A : Appendable> List<T>.appendTo(buffer: A,
                                                 separator: CharSequence,
                                                 prefix: CharSequence,
                                                 postfix: CharSequence,
                                                 limit: Int,
                                                 truncated: CharSequence,
                                                 transform: ((T) -> CharSequence)?): A {
    buffer.append(prefix)

    var i = 0
    for (element in this) {
        ++i

        // The separator is written before the limit check, so truncation text follows a separator:
        // [a, b, c] with limit 2 gives "a, b, ...".
        if (i > 1) buffer.append(separator)

        // A negative limit means no limit.
        if (limit < 0 || i <= limit) {
            buffer.appendElement(element, transform)
        } else {
            break
        }

    }

    // i passes limit only if an element beyond it existed, so a list of exactly limit elements
    // gets no truncation text.
    if (limit >= 0 && i > limit) {
        buffer.append(truncated)
    }

    buffer.append(postfix)
    return buffer
}

/**
 * Converts a [List] to a human-readable String.
 * Truncates the values to [limit] elements, and if there are more elements after that, appends
 * the [truncated] value after the [limit] elements.
 *
 * Delimits the values with [separator], prefixing the values with [prefix] and postfix with
 * [postfix]. Transforms the elements with a function [transform].
 */
fun <T> List<T>.joinToString(separator: CharSequence = ", ",
                             prefix: CharSequence = "",
                             postfix: CharSequence = "",
                             limit: Int = -1,
                             truncated: CharSequence = "...",
                             transform: ((T) -> CharSequence)? = null
): String {
    // With the defaults, listOf(1, 2) gives "1, 2".
    return appendTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}
