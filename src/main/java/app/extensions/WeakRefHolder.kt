/*
 * Wraps a weak reference in a private field and exposes no accessor.
 */
package app.extensions

import java.lang.ref.WeakReference

class WeakRefHolder<T>(private val weakRef: WeakReference<T>)
