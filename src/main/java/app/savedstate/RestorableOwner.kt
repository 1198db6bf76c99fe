package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A [LifecycleOwner] that exposes a [SavedStateRegistry].
 */
interface RestorableOwner : LifecycleOwner
{
    // The registry this owner saves its values to and restores them from.
    val savedStateRegistry: SavedStateRegistry
}
