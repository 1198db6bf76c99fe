/*
 * Process-wide string map kept in the companion; clear2 empties it.
 */
package app.download

class KeyValueCache {

    companion object CacheAccess {
        val cache = mutableMapOf<String, String>()

        fun clear2() {
            cache.clear()
        }
    }
}
