/*
 * Backs a delegated property with a T kept under key in EncryptedPrefsWrapper: reads decode it
 * once using type, while writes store it as a Gson JSON string and cache it in value.
 */
package com.syrero.bamboodata.stores

import app.extensions.observableNullableProperty
import com.syrero.bamboodata.api.GsonUtil
import kotlin.properties.Delegates
import java.lang.reflect.Type
import kotlin.reflect.KProperty

class CacheableMap<T>(val key: String,
                      val default: T,
                      val type: Type,
                      val valueSet: (T) -> Unit = {}) {

    // Passes every non-null value on to valueSet once it changes
    var value: T? by Delegates.observableNullableProperty {
        value?.let { valueSet(it) }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value == null) {
            value = EncryptedPrefsWrapper.getFromPrefs(key, type, default)
        }
        return value ?: default
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, o: T) {
        val json = GsonUtil.createGson().toJson(o)
        // Because the write happens before value is assigned, valueSet only runs after the JSON
        // has been handed to prefs.
        EncryptedPrefsWrapper.writeToPrefs(key, json ?: "")
        value = o
    }
}
