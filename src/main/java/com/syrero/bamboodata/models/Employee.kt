package com.syrero.bamboodata.models

/**
 * Returns null for null, empty, or any casing of "prefer not to say"; "she/her" gives "(she/her)".
 */
fun String?.getPronounsText(withParens: Boolean = true): String? {
	if (this != null && this.isNotEmpty()) {
		val pronounsLC = this.lowercase()
		if (pronounsLC != "prefer not to say") {
			return if (withParens) "($this)" else this
		}
	}
	return null
}

/**
 * The signed-in employee as the employee endpoint gives it; the store keeps its name, photo, job
 * title, location and pronouns in step with the employee's metadata.
 */
class Employee(
	val employeeId: Int? = null,
	var displayFirstName: String? = null,
	var lastName: String? = null,
	var photoUrl: String? = null,
	var jobTitle: String? = null,
	var location: String? = null,
	var pronouns: String? = null,
)
