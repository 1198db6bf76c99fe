/*
 * A serializable employee summary that builds its display name through Person and its initials
 * from the first and last names.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class EmployeeInfo (
		val id: Int?,
		val employeeId: Int?,
		val firstName: String?,
		val lastName: String?,
		val avatar: String?,
		val jobTitle: GenericField?
) : Serializable {
	val displayName: String
		get() = Person.displayName(firstName, lastName)

	/**
	 * A name gives its first letter only when it is longer than one character, so "Al" and "B"
	 * give "A".
	 */
	fun initials(): String {
		@Suppress("SenselessComparison")
		return (if ((firstName?.length ?: 0) > 1) firstName?.get(0).toString() else "").uppercase() +
				(if ((lastName?.length ?: 0) > 1) lastName?.get(0).toString() else "").uppercase()
	}
}
