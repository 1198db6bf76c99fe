package measure

/**
 * Declares that the type has a `size` property.
 */
interface Sized {
    /**
     * Number of elements; this interface places no range on it.
     */
    val size: Int
}
