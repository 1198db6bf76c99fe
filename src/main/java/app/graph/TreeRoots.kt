@file:JvmName("TreeRoots")

package app.graph

import runtime.LocalValue
import runtime.localValueOf

/**
 * RootsFactory supplies null here, which is distinct from an empty set.
 */
val roots: LocalValue<Set<Tree>?> = localValueOf(RootsFactory)
