/*
 * Builds typed pointer icons from integer codes. Four preset instances are created once, so each
 * getter returns the same object on every call. createPointerIcon allocates a new one on each
 * call.
 */
package app.pointer.icon

// Values are Android system pointer icon types.
object PointerIconFactory {
    private val defaultPointer: PointerIcon = TypedPointerIcon(1000)
    private val crosshairPointer: PointerIcon = TypedPointerIcon(1007)
    private val textPointer: PointerIcon = TypedPointerIcon(1008)
    private val handPointer: PointerIcon = TypedPointerIcon(1002)

    fun createPointerIcon(pointerIconType: Int): PointerIcon = TypedPointerIcon(pointerIconType)

    fun getCrosshairIcon(): PointerIcon = crosshairPointer

    fun getDefaultIcon(): PointerIcon = defaultPointer

    fun getHandIcon(): PointerIcon = handPointer

    fun getTextIcon(): PointerIcon = textPointer
}
