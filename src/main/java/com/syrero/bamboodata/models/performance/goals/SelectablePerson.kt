/*
 * Pairs a Person with a mutable selection flag that starts false.
 */
package com.syrero.bamboodata.models.performance.goals

import com.syrero.bamboodata.models.Person

data class SelectablePerson (
    val person: Person,
    var isSelected:Boolean = false
)
