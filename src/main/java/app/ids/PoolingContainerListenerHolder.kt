/*
 * Collects release listeners for one view in add order and notifies them newest first; duplicates
 * stay, and each remove drops one matching entry.
 */
package app.ids

import androidx.customview.poolingcontainer.PoolingContainerListener

internal class PoolingContainerListenerHolder {
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners += listener
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners -= listener
    }

    fun notifyRelease() {
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }
}
