/*
 * Groups a manager with lists of reports and team, all held as nullable strings.
 */
package com.syrero.bamboodata.models

data class EmployeeCircle(
		val manager: String?,
		val reports: List<String>?,
		val team: List<String>?
)
