/*
 * Backs a delegated property with a value kept under key in EncryptedPrefsWrapper: reads load it
 * once using type, writes store it, and value holds the copy both operators share.
 */
package com.syrero.bamboodata.stores

import app.extensions.observableNullableProperty
import kotlin.properties.Delegates
import java.lang.reflect.Type
import kotlin.reflect.KProperty

class CacheableList<T>(val key: String,
                       val default: T,
                       val type: Type,
                       val valueSet: (T) -> Unit = {}) {

    // Passes every non-null value on to valueSet once it changes
    var value: T? by Delegates.observableNullableProperty {
        value?.let { valueSet(it) }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // If prefs returns null, value stays null, so every later read retries the load and
        // returns default.
        if (value == null) {
            value = EncryptedPrefsWrapper.getFromPrefs(key, type, default)
        }
        return value ?: default
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, o: T) {
        value = EncryptedPrefsWrapper.writeToPrefs(key, o)
    }
}
