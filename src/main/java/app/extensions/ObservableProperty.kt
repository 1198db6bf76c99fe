/*
 * Property delegate seeded with initialValue. Each set stores the new value, then calls onSet with
 * the property and the old and new values, even when they are equal.
 */
package app.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ObservableProperty<T>(
    initialValue: T,
    private val onSet: (KProperty<*>, T, T) -> Boolean
) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        this.value = value
        onSet(property, oldValue, value)
    }

}
