/*
 * Re-registers an observer under a new owner, removing any earlier registration of it first.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeFresh(
    owner: LifecycleOwner,
    observer: Observer<T>
) {
    removeObserver(observer)
    observe(owner, observer)
}
