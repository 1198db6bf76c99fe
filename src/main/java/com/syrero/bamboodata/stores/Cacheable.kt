/*
 * Delegated property backed by EncryptedPrefsWrapper: the first read loads the stored value into
 * memory, and writes store through the wrapper and keep what it returns.
 */
package com.syrero.bamboodata.stores

import kotlin.properties.Delegates
import app.extensions.observableNullableProperty
import kotlin.reflect.KProperty

class Cacheable<T>(
    val key: String,
    val default: T,
    val valueSet: (v: T) -> Unit = {}
) {
    var value: T? by Delegates.observableNullableProperty {
        value?.let { valueSet(it) }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value == null) {
            // A null default has no class to pass, so Any is used; a stored null makes every read
            // query prefs again.
            value = EncryptedPrefsWrapper.getFromPrefs(key, (default as Any?)?.javaClass ?: Any::class.java, default)
        }
        return value ?: default
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
        this.value = EncryptedPrefsWrapper.writeToPrefs(key, value)
    }
}
