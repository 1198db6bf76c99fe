/*
 * Contract for data that can report staleness and refresh inside a coroutine.
 */
package app.download

interface Refreshable {
    suspend fun refresh()
    fun isStale(): Boolean
}
