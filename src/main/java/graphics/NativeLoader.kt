/*
 * Loads the native library once, when this class is first initialized.
 */
package graphics

abstract class NativeLoader {
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
