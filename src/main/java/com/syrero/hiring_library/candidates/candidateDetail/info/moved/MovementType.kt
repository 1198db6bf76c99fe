/*
 * Maps integer navigation values to the two movement directions, treating every value except 0 as
 * MovedFrom.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.moved

internal enum class MovementType(private val value: Int) {
    MovedTo(0),
    MovedFrom(1);

    companion object {
        fun fromInt(value: Int) = when (value) {
            0 -> MovedTo
            else -> MovedFrom
        }
    }

}
