package app.extensions

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Creates simple lazy property
 * Every time when getter of property called lambda runs once again and its result returned
 */
class LazyValueDelegate<T>(private val onGet: () -> T) : ReadOnlyProperty<Any?, T> {
    /**
     * There is no caching: onGet runs on every read, unlike lazy.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return onGet()
    }
}
