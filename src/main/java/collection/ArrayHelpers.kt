package collection

internal val emptyIntArray = IntArray(0)
internal val emptyObjectArray = arrayOfNulls<Any?>(0)

/**
 * Performs a binary search in [this] (which should be sorted) for [value]
 * considering only the first [size] elements.
 * @return index of the found element if it is found; otherwise `(-insertionIndex - 1)`.
 */
internal fun IntArray.sortedIndexOf(size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // Unsigned shift halves the sum correctly even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = get(mid)

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid // value found
        }
    }
    // lo.inv() equals -lo - 1, so insertion point 2 returns -3.
    return lo.inv() // value not present
}
