package events

import app.layout.Node

/**
 * Handlers are layout nodes, and each method returns a Boolean for the event.
 */
interface EventHandler : Node {

    /**
     * Handle an event
     *
     * @param event the event to handle
     */
    fun handleEvent(event: Event): Boolean

    /**
     * @param event the event to check
     */
    fun consumeEvent(event: Event): Boolean
}
