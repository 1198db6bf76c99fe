/*
 * Default for the roots composition local; it always returns null.
 */
package app.graph

object RootsFactory : () -> Set<Tree>? {
    override fun invoke(): Set<Tree>? {
        return null
    }
}
