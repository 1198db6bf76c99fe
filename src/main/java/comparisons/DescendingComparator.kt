package comparisons

/**
 * A [Comparator] that compares [Comparable] objects based on the reverse of their natural order.
 */
internal object DescendingComparator : Comparator<Comparable<Any>> {
    /**
     * Arguments are swapped, so b.compareTo(a) gives the reverse order.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    final override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
