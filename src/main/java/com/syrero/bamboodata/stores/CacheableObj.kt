/*
 * Delegates a property to EncryptedPrefsWrapper under key: the first read loads it into value
 * using type, and each assignment stores o and keeps whatever writeToPrefs returns.
 */
package com.syrero.bamboodata.stores

import app.extensions.observableNullableProperty
import kotlin.properties.Delegates
import java.lang.reflect.Type
import kotlin.reflect.KProperty

class CacheableObj<T>(val key: String,
                      val default: T,
                      val type: Type,
                      val valueSet: (T) -> Unit = {}) {

    // Passes every non-null value on to valueSet once it changes
    var value: T? by Delegates.observableNullableProperty {
        value?.let { valueSet(it) }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value == null) {
            // A non-null load here also reaches valueSet through the observer on value.
            value = EncryptedPrefsWrapper.getFromPrefs(key, type, default)
        }
        return value ?: default
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, o: T) {
        value = EncryptedPrefsWrapper.writeToPrefs(key, o)
    }
}
