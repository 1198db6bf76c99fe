/*
 * Pairs an employee id string with celebration details; either may be null.
 */
package com.syrero.bamboodata.models

data class EmployeeCelebrationInfo(
		val employeeID: String?,
		val celebration: CelebrationInfo?
)
