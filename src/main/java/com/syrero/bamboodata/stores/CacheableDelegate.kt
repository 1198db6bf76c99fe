package com.syrero.bamboodata.stores

import kotlin.reflect.KProperty

/**
 * Property delegate that writes assigned values to [EncryptedPrefsWrapper] and passes them to [valueSet].
 * Subclasses can supply a previously cached value through [getFromCache].
 *
 * Usage:
 *
 *        var isTrackLimitReached: Boolean by CacheableDelegate(false)
 * */
open class CacheableDelegate<T>(
    val defaultValue: T,
    val valueSet: (T) -> Unit = {}
) {
    var value: T? = null

    // A null value means no value is held yet, so every read looks in the cache until it finds
    // one. A cache hit is passed to valueSet once.
    operator fun getValue(thisRef: Any?, prop: KProperty<*>): T {
        if (value == null) {
            value = getFromCache(prop.name)
            if(value != null) {
                value?.let { valueSet(it) }
            }
        }
        // The default is never stored, so later reads keep checking the cache.
        return value ?: defaultValue
    }

    open fun getFromCache(key: String): T? {
        return null
    }

    // Prefs are written before valueSet runs.
    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
        this.value = value
        cache(prop.name, value)
        valueSet(value)
    }

    private fun <V> cache(key: String, value: V) {
        EncryptedPrefsWrapper.writeToPrefs(key, value)
    }
}
