/*
 * Enumerates the twelve plan categories an EmployeeBenefit can carry as planType.
 */
package com.syrero.bamboodata.models.benefits

enum class PlanType {
    health,
    dental,
    vision,
    variable,
    supplemental,
    retirement,
    reimbursement,
    hsa,
    flex,
    life,
    disability,
    other,
}
