package com.syrero.bamboodata.stores

import delegates.ObservableDefaults
import extensions.observableNullableProperty
import kotlin.reflect.KProperty

class Cacheable<T>(
    val key: String,
    val default: T,
    val valueSet: (v: T) -> Unit = {}
) {
    var value: T? by ObservableDefaults.observableNullableProperty {
        value?.let { valueSet(it) }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value == null) {
            value = EncryptedPrefsWrapper.getFromPrefs(key, default)
        }
        return value ?: default
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
        // The cached value is whatever writeToPrefs returns.
        this.value = EncryptedPrefsWrapper.writeToPrefs(key, value)
    }
}
