/*
 * Builds JavaTypeAttributes with the receiver as usage; a given depth becomes the only visited
 * type parameter, and otherwise none are recorded.
 */
package g8

import J8.s0_2
import S7.g0_2

fun s0_2.toAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameterUpperBoundEraseDepth: g0_2? = null
) =
    JavaTypeAttributes(
        this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = typeParameterUpperBoundEraseDepth?.let { setOf(it) })
