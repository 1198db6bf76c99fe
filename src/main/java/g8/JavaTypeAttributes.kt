/*
 * Immutable attribute set for a type use, part of which is passed to the y_2 base; the methods d,
 * j, k and l each return a modified copy rather than mutating.
 */
package g8

import J8.O_2
import J8.s0_2
import J8.y_2
import S7.g0_2

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: s0_2,
    val flexibility: c_2 = c_2.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<g0_2>? = null,
    override val defaultType: O_2? = null
) :
    y_2(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    /**
     * Adds one visited type parameter, starting a new set when none exists: null becomes {T}, and
     * {T} plus U becomes {T, U}.
     */
    override fun d(typeParameter: g0_2): JavaTypeAttributes = copy(
        visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter)
    )

    fun j(isRaw: Boolean) = copy(isRaw = isRaw)

    override fun k(defaultType: O_2?) = copy(defaultType = defaultType)

    fun l(flexibility: c_2) = copy(flexibility = flexibility)

    // visitedTypeParameters is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Built only from the fields that equals compares, so attribute sets that differ only in
     * visited parameters also hash alike.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
