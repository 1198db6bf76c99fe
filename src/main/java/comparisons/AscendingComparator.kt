package comparisons

/**
 * A [Comparator] that compares [Comparable] objects based on their natural order.
 */
internal object AscendingComparator : Comparator<Comparable<Any>> {
    /** Compares [a] and [b] by their natural order. */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /** Returns a comparator that imposes the reverse order of this comparator. */
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
