/*
 * Anything with child nodes. A TreeNode is itself a Tree, so trees nest.
 */
package app.graph

interface Tree {
    val children: Iterable<TreeNode>
}
