/*
 * Wraps ObservableProperty and ObservableNullableProperty so callers pass a one-argument callback;
 * each lambda ignores its first two arguments, forwards the third to onSet, and returns true.
 */
package app.extensions

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

fun <T> Delegates.observableProperty(
    initialValue: T,
    onSet: (T) -> Unit,
): ReadWriteProperty<Any, T> =
    ObservableProperty<T>(initialValue) { _, _, value ->
        onSet(value)
        true
    }

fun <T: Any> Delegates.observableNullableProperty(
    onSet: (T?) -> Unit,
): ReadWriteProperty<Any, T?> =
    ObservableNullableProperty<T?> { _, _, value ->
        onSet(value)
        true
    }
