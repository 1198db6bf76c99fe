/*
 * Merges two annotation sets, and skips the wrapper when either side is empty.
 */
package app.annotations

fun composite(first: Annotations, second: Annotations): Annotations {
    if (first.isEmpty()) return second
    return if (second.isEmpty()) first else CompositeAnnotations(first, second)
}
