/*
 * Keeps a thread-safe in-memory log of entries and reloads it from a cached list at startup.
 * addEntry appends under a shared lock, snapshot reads the latest entries with the authentication
 * snapshot prepended, and onStop writes the last 100 entries back to the cached list on a
 * background coroutine.
 */
package com.syrero.bamboodata

import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.CacheableList
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object BambooLog {
    private val startupLogStore = CacheableList<List<BambooLogEntry>>(
        key = "startupLog",
        emptyList(),
        type = object : TypeToken<List<BambooLogEntry>>() {}.type)
    private var _startupLog by startupLogStore
    /**
     * Read from the cached list once, when the object initializes; later entries stay only in
     * memory until onStop writes them back.
     */
    private val startupLog:MutableList<BambooLogEntry> = getEntries().toMutableList()

    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob())
    }

    private fun getEntries():List<BambooLogEntry>{
        return _startupLog
    }

    private fun setEntries(entries:List<BambooLogEntry>){
        _startupLog = entries
    }

    private val lock = Any()

    fun addEntry(source:String, message:String) {
        val entry = BambooLogEntry.create(source, message)
        synchronized(lock) {
            startupLog.add(entry)
        }
    }

    val snapshot: String
        get() {
            var result = "Snapshot:\n${AuthenticationStore.getSnapShot()}\n"
            synchronized(lock){
                val lastEntries = startupLog.takeLast(100)
                lastEntries.forEach { entry ->
                    result += "${entry.toLogString()}\n"
                }
            }

            val end = result.length
            // Only the last 2000 characters are kept: a 2500-character result loses its first 500,
            // so the authentication header is cut first.
            val start = end - 2000
            if(start > 0){
                result = result.substring(start)
            }

            return result
        }

    fun onStop(){
        addEntry("stop", AuthenticationStore.getSnapShot())
        // Trimming and writing back hold the same lock, so addEntry calls made meanwhile wait, and
        // an entry added after the trim is kept only in memory.
        scope.launch(Dispatchers.Default){
            synchronized(lock) {
                setEntries(startupLog.takeLast(100))
            }
        }
    }
}
