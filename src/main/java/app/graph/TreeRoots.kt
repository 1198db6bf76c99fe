/*
 * Composition local for the set of tree roots, which is null unless provided. Java sees it through
 * the TreeRoots class.
 */
@file:JvmName("TreeRoots")

package app.graph

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val roots: ProvidableCompositionLocal<Set<Tree>?> = staticCompositionLocalOf(RootsFactory)
