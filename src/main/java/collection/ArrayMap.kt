/*
 * Stores key-value pairs in two parallel arrays kept ordered by key hash. Lookups binary-search
 * hashes through sortedIndexOf, then scan the run of equal hashes comparing keys with ==. A miss
 * returns the inverted insertion slot, which put decodes to shift later entries right before
 * inserting. equals accepts another ArrayMap or any Map with the same entries.
 */
package collection

import java.util.ConcurrentModificationException

class ArrayMap<K, V> @JvmOverloads constructor(capacity: Int = 0) {

    /**
     * Key hash codes of the first size entries, sorted ascending; a null key is stored with hash
     * 0.
     */
    private var hashes: IntArray

    /**
     * Entry i keeps its key at slot 2i and its value at 2i+1, so this array is twice the length of
     * hashes.
     */
    private var array: Array<Any?>

    /**
     * put compares this with a saved copy to detect changes made while it grows or shifts the
     * arrays.
     */
    private var size = 0

    init {
        // Zero capacity shares the empty arrays, so the first put grows them to 4.
        if (capacity == 0) {
            hashes = emptyIntArray
            array = emptyObjectArray
        } else {
            hashes = IntArray(capacity)
            array = arrayOfNulls(capacity shl 1)
        }
    }


    operator fun get(key: K): V? {
        val index = indexOfKey(key)
        // Index 2 reads slot 5. A missing key and a key mapped to null both give null; containsKey
        // tells them apart.
        return if (index >= 0) array[(index shl 1) + 1] as V? else null
    }

    /**
     * Several keys can share one hash, so after the binary search lands somewhere in a run of
     * equal hashes, that slot is checked, then the run is scanned forward and backward.
     */
    protected fun indexOf(key: Any?, hash: Int): Int {
        val N = size
        if (N == 0) {
            // -1 is the inverse of 0: insert at the front.
            return -1
        }
        var index = hashes.sortedIndexOf(N, hash)
        if (index < 0) {
            return index
        }
        if (key == array[index shl 1]) {
            return index
        }
        var i = index + 1
        while (i < N && hashes[i] == hash) {
            if (key == array[i shl 1]) {
                return i
            }
            i++
        }
        index--
        while (index >= 0 && hashes[index] == hash) {
            if (key == array[index shl 1]) {
                return index
            }
            index--
        }
        // i stopped just past the run, so a new key goes after it. Example: hashes [3,5,5,7] and
        // an absent key with hash 5 give i=3, returning -4.
        return i.inv()
    }

    fun indexOfKey(key: Any?): Int =
        if (key == null) indexOfNull() else indexOf(key, key.hashCode())

    /**
     * Same search as indexOf with hash 0; non-null keys hashing to 0 share the run and are
     * skipped.
     */
    protected fun indexOfNull(): Int {
        val N = size
        if (N == 0) {
            return -1
        }
        var index = hashes.sortedIndexOf(N, 0)
        if (index < 0) {
            return index
        }
        if (array[index shl 1] == null) {
            return index
        }
        var i = index + 1
        while (i < N && hashes[i] == 0) {
            if (array[i shl 1] == null) {
                return i
            }
            i++
        }
        index--
        while (index >= 0 && hashes[index] == 0) {
            if (array[index shl 1] == null) {
                return index
            }
            index--
        }
        return i.inv()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other is ArrayMap<*, *>) {
                val objOther = other as ArrayMap<K,V>
                if (size != objOther.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    val theirs = objOther[key]
                    if (mine == null) {
                        // A null value needs containsKey to tell a null mapping from a missing
                        // key.
                        if (theirs != null || !objOther.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
            } else if (other is Map<*, *>) {
                val objOther = (other as Map<Any?, Any?>)
                if (size != objOther.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = keyAt(i)
                    val mine = valueAt(i)
                    val theirs = objOther.get(key)
                    if (mine == null) {
                        if (theirs != null || !objOther.containsKey(key)) {
                            return false
                        }
                    } else if (mine != theirs) {
                        return false
                    }
                }
            } else {
                return false
            }
        } catch (ignored: NullPointerException) {
            return false
        } catch (ignored: ClassCastException) {
            return false
        }
        return true
    }

    fun isEmpty(): Boolean {
        return size <= 0
    }

    /**
     * No range check here; index is expected in 0 until size.
     */
    fun keyAt(index: Int): K {
        return array[index shl 1] as K
    }

    fun put(key: K, value: V): V? {
        val osize = size
        val hash: Int
        val index: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(key, hash)
        }
        if (index >= 0) {
            val i = (index shl 1) + 1
            val old = array[i]
            array[i] = value
            return old as V?
        }
        val n = index.inv()
        // Growth happens only when full: sizes 0-3 grow to 4, 4-7 to 8, and 8 or more by half, so
        // 8 becomes 12.
        if (osize >= hashes.size) {
            val n2: Int = when {
                osize >= 8 -> (osize shr 1) + osize
                osize >= 4 -> 8
                else -> 4
            }
            hashes = hashes.copyOf(n2)
            array = array.copyOf(n2 shl 1)
            if (osize != size) {
                throw ConcurrentModificationException()
            }
        }
        // Opens slot n by moving later entries one place right; array moves two slots per entry.
        if (n < osize) {
            hashes.copyInto(hashes, n + 1, n, osize)
            array.copyInto(array, (n + 1) shl 1, n shl 1, size shl 1)
        }
        if (osize != size || n >= hashes.size) {
            throw ConcurrentModificationException()
        }
        // hashes stays sorted because n came from the binary search.
        hashes[n] = hash
        array[n shl 1] = key
        array[(n shl 1) + 1] = value
        size++
        return null
    }

    /**
     * Sums key hash xor value hash per entry, the per-entry formula of Map.Entry; v walks the
     * value slots 1, 3, 5 in step with i.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0
        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            result += hashes[i] xor (value?.hashCode() ?: 0)
            i++
            v += 2
        }
        return result
    }

    fun valueAt(index: Int): V {
        return array[(index shl 1) + 1] as V
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        val buffer = StringBuilder(size * 28)
            .append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            // A map holding itself prints a placeholder instead of recursing into its own
            // toString.
            if (key !== this) {
                buffer.append(key)
            } else {
                buffer.append("(this Map)")
            }
            buffer.append('=')
            val value = valueAt(i)
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }

    fun containsKey(key: K): Boolean {
        return indexOfKey(key) >= 0
    }
}
