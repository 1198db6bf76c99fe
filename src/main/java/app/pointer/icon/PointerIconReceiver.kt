/*
 * Declares a callback contract for anything that accepts a pointer icon to apply.
 */
package app.pointer.icon

interface PointerIconReceiver {
    fun setPointerIcon(value: PointerIcon)
}
