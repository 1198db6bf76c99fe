package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Connects a [RestorableOwner] with its [SavedStateRegistry] and restores or saves the
 * registry's state through a [Bundle].
 */
class StateRestarter private constructor(private val owner: RestorableOwner)
{
    /**
     * Set once enable() has attached the registry, so performRestore() attaches it at most once.
     */
    private var restored = false

    /**
     * This is the registry of the owner that may be used to save/restore values.
     */
    val registry = SavedStateRegistry()

    /**
     * Attaches the registry to the owner's lifecycle. The owner must still be in the
     * INITIALIZED state.
     */
    fun enable()
    {
        val lifecycle = owner.lifecycle

        // Observers are attached only before any lifecycle change, so they see every event from
        // creation on.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED)
        {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.addObserver(RestartObserver(owner))
        registry.attach(lifecycle)

        restored = true
    }

    /**
     * Loads the state of the registry from a bundle.
     * If `enable()` has not been called yet, it is called first. This must be called before the
     * owner's lifecycle is at least <i>STARTED</i>.
     *
     * @param savedState The bundle to read state from.
     */
    fun performRestore(savedState: Bundle?)
    {
        if (!restored)
        {
            enable()
        }

        val lifecycle = owner.lifecycle
        // Restoring is rejected once the owner is STARTED or later, so restored values are only
        // loaded during creation.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        {
            throw java.lang.IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}".toString())
        }

        registry.restore(savedState)
    }

    /**
     * Saves the state of the registry into a bundle.
     *
     * @param outBundle The bundle to write the state into.
     */
    fun performSave(outBundle: Bundle)
    {
        registry.save(outBundle)
    }

    companion object
    {
        // Lets Java callers write StateRestarter.create(owner) without going through Companion.
        @JvmStatic
        fun create(owner: RestorableOwner): StateRestarter
        {
            return StateRestarter(owner)
        }
    }
}
