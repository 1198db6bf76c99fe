package R

/**
 * Holds one draw lambda; getBlock returns that same instance every time.
 */
internal class DrawBlock(private val block: (W.c_2) -> Unit) {
    fun getBlock(): (W.c_2) -> Unit {
        return block
    }
}
