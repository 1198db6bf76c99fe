package app.ids

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * View.setTag(int, Object) needs a resource id as its key; separate ids keep the listener holder
 * and the container flag from overwriting each other.
 */
private val POOLING_CONTAINER_LISTENER_TAG_KEY: Int = R.id.listener_holder_tag
private val IS_POOLING_CONTAINER_TAG_KEY: Int = R.id.is_pooling_container_tag

/**
 * Marks or unmarks this view as a **pooling container**, i.e. a container that keeps its child
 * views for reuse instead of only attaching and detaching them.
 *
 * Use this with [isPoolingContainer] and [isWithinPoolingContainer].
 */
fun View.setPoolingContainer(value: Boolean) = setTag(IS_POOLING_CONTAINER_TAG_KEY, value)

/**
 * Returns `true` if the [View.setPoolingContainer] has been set in the `View`'s ancestors.
 */
val View.isWithinPoolingContainer: Boolean get() = ancestors.any { (it as? View)?.isPoolingContainer == true }

/**
 * Returns `true` if the [View.setPoolingContainer] has been set to `true` on this `View`.
 */
val View.isPoolingContainer: Boolean get() = getTag(IS_POOLING_CONTAINER_TAG_KEY) as? Boolean ?: false

/**
 * Adds a [PoolingContainerListener] that is notified when this view is released.
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    getPoolingContainerListenerHolder().addListener(listener)
}

/**
 * Removes a [PoolingContainerListener] that was added with [addPoolingContainerListener].
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    getPoolingContainerListenerHolder().removeListener(listener)
}

/** Notifies the release listeners of this view and of all views below it. */
internal fun View.releaseListenersInViewTree() {
    // allViews includes this view itself as well as every descendant.
    allViews.forEach {
        it.getPoolingContainerListenerHolder().notifyRelease()
    }
}

/** Notifies the release listeners of the direct children of this group. */
internal fun ViewGroup.releaseListenersInChildren() {
    // Only direct children are notified: not grandchildren, and not this group itself.
    children.forEach {
        it.getPoolingContainerListenerHolder().notifyRelease()
    }
}

/**
 * The holder is created and tagged on first access, so notifying a view with no listeners still
 * attaches an empty holder.
 */
private fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    val listenerHolder = getTag(POOLING_CONTAINER_LISTENER_TAG_KEY)
        as PoolingContainerListenerHolder?
    return if (listenerHolder != null) {
        listenerHolder
    } else {
        PoolingContainerListenerHolder().also {
            setTag(POOLING_CONTAINER_LISTENER_TAG_KEY, it)
        }
    }
}
