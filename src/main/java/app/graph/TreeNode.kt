/*
 * A labelled tree node with data, a key and a node. meta defaults to null.
 */
package app.graph

interface TreeNode : Tree {
    val label: String
    val meta: Any?
        get() = null
    val data: Iterable<Any>
    val key: Any
    val node: Any
}
