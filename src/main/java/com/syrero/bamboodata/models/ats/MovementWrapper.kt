/*
 * Pairs an optional origin MovedInfo with a destination MovedInfo that is never null.
 */
package com.syrero.bamboodata.models.ats

data class MovementWrapper(
    val movedFrom: MovedInfo?,
    val movedTo: MovedInfo
)
