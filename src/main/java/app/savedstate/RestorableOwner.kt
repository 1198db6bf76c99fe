package app.savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] that exposes a [SavedStateRegistry].
 */
interface RestorableOwner : LifecycleOwner
{
    // The registry this owner saves its values to and restores them from.
    val savedStateRegistry: SavedStateRegistry
}
