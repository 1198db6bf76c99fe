/*
 * Holds an employee's benefit enrollments as one nullable list.
 */
package com.syrero.bamboodata.models.benefits

data class EmployeeBenefits(val benefits: List<EmployeeBenefit>?)
