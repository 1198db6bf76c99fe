/*
 * Declares a pointer icon type whose companion caches four factory icons once, on first access,
 * and publicly exposes only the default and hand ones.
 */
package app.pointer.icon

interface PointerIcon {
    companion object PointerIcons {
        private val defaultPointer: PointerIcon = PointerIconFactory.getDefaultIcon()
        private val crosshairPointer: PointerIcon = PointerIconFactory.getCrosshairIcon()
        private val textPointer: PointerIcon = PointerIconFactory.getTextIcon()
        private val handPointer: PointerIcon = PointerIconFactory.getHandIcon()

        fun getDefaultIcon(): PointerIcon = defaultPointer

        fun getHandIcon(): PointerIcon = handPointer
    }
}
