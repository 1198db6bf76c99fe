/*
 * Wraps one employee's enrollment in a benefit plan and derives display strings from it. Amounts
 * and the coverage name pass straight through from the optional plan data. Each frequency is
 * wrapped in parentheses. The effective and end dates are joined into one range.
 */
package com.syrero.bamboodata.models.benefits

import app.extensions.formatLong
import java.util.Calendar

data class EmployeeBenefit(
    val data: BenefitPlanData? = null,
    val planName: String? = null,
    val planType: PlanType? = null,
    val effectiveDate: Calendar? = null,
    val planEndDate: Calendar? = null,
    val planUrl: String? = null,
    val enrollmentStatus: EnrollmentType? = null
) {
    val companyPayAmount: String?
        get() = data?.getCompanyPayAmount()
    /**
     * The result is never null. With no data or no frequency, it is the literal "()". The same
     * holds for the other frequency properties below.
     */
    val companyPayFrequency: String
        get() = data?.getCompanyPayFrequency().orEmpty().let { "($it)" }
    val coverageName: String?
        get() = data?.coverageName
    val dateRangeDisplay: String
        get() = effectiveDate?.formatLong()
            .orEmpty().plus(planEndDate?.formatLong()?.let { " - $it" }.orEmpty())
    val employeePayAmount: String?
        get() = data?.getEmployeePayAmount()
    val employeePayFrequency: String
        get() = data?.getEmployeePayFrequency().orEmpty().let { "($it)" }
    val reimbursementAmount: String?
        get() = data?.getReimbursementAmount()
    val reimbursementFrequency: String?
        get() = data?.getReimbursementFrequency().orEmpty().let { "($it)" }
}
