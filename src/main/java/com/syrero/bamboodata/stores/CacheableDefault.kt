/*
 * String property delegate over EncryptedPrefsWrapper that caches in memory. When nothing or an
 * empty string is stored, it writes the default so that value persists.
 */
package com.syrero.bamboodata.stores

import kotlin.properties.Delegates
import app.extensions.observableNullableProperty
import kotlin.reflect.KProperty

class CacheableDefault(
    val key: String,
    val default: String,
    val valueSet: (v: String) -> Unit = {}
) {
    var value: String? by Delegates.observableNullableProperty {
        value?.let { valueSet(it) }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        if (value == null) {
            val fromPrefs = EncryptedPrefsWrapper.getFromPrefs(key, "")
            // An empty stored string counts as missing, so it is replaced by default; the cache
            // then holds writeToPrefs's return value.
            value = if (fromPrefs.isNullOrEmpty()) {
                EncryptedPrefsWrapper.writeToPrefs(key, default)
            } else {
                fromPrefs
            }
        }
        return value ?: default
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: String) {
        this.value = EncryptedPrefsWrapper.writeToPrefs(key, value)
    }
}
