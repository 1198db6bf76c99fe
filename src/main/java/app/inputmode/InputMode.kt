/*
 * Wraps an Int in an inline value class with two predefined instances, Touch and Keyboard; any
 * other value prints as Error.
 */
package app.inputmode

@JvmInline
value class InputMode internal constructor (private val value: Int) {
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch: InputMode = InputMode(0b01)
        val Keyboard: InputMode = InputMode(0b10)
    }
}
