/*
 * Shortcut writes to SharedPreferences, each opening its own editor and applying a single key
 * asynchronously. putValue picks the typed setter for String, Int, Long, Float or Boolean and
 * stores anything else, including null, as JSON from GsonUtil's Gson. clearAll removes every key
 * and commits synchronously.
 */
package app.extensions

import android.content.SharedPreferences
import com.syrero.bamboodata.api.GsonUtil

private fun SharedPreferences.edit2() = edit()

private fun SharedPreferences.Editor.apply2() = apply()

fun SharedPreferences.putString2(key: String, value: String) = edit2().putString(key, value).apply2()

fun SharedPreferences.putInt2(key: String, value: Int) = edit2().putInt(key, value).apply2()

fun SharedPreferences.putLong2(key: String, value: Long) = edit2().putLong(key, value).apply2()

fun SharedPreferences.putFloat2(key: String, value: Float) = edit2().putFloat(key, value).apply2()

fun SharedPreferences.putBoolean2(key: String, value: Boolean) = edit2().putBoolean(key, value).apply2()

fun SharedPreferences.putObjectAsJson(key: String, value: Any?) = edit2().putString(key, GsonUtil.createGson().toJson(value)).apply2()

/**
 * Double or Short values have no matching branch, so they fall through to the JSON branch.
 */
fun SharedPreferences.putValue(key: String, value: Any?) = when (value) {
    is String -> putString2(key, value)
    is Int -> putInt2(key, value)
    is Long -> putLong2(key, value)
    is Float -> putFloat2(key, value)
    is Boolean -> putBoolean2(key, value)
    else -> putObjectAsJson(key, value)
}

fun SharedPreferences.clearAll() {
    edit2().clear().commit()
}
