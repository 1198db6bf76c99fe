/*
 * Nullable property delegate that starts as null. Each set stores the new value first and then
 * calls onSet with the property and the old and new values.
 */
package app.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ObservableNullableProperty<T>(private val onSet: (KProperty<*>, T?, T?) -> Boolean) :
    ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val oldValue = this.value
        this.value = value
        onSet(property, oldValue, value)
    }
}
