/*
 * Holds a benefit plan's company, employee and reimbursement payments and turns each into display
 * strings by passing the work to BenefitPlanPayment. The amount getters return null when that
 * payment is absent, while the frequency getters return an empty string instead.
 */
package com.syrero.bamboodata.models.benefits

data class BenefitPlanData(
    val companyPays: BenefitPlanPayment? = null,
    val employeePays: BenefitPlanPayment? = null,
    val coverageName: String? = null,
    val reimbursement: BenefitPlanPayment? = null
) {
    fun getCompanyPayAmount(): String? {
        return companyPays?.getAmountDisplay()
    }

    fun getCompanyPayFrequency(): String {
        return companyPays?.frequencyDisplay(false) ?: ""
    }

    fun getEmployeePayAmount(): String? {
        return employeePays?.getAmountDisplay()
    }

    fun getEmployeePayFrequency(): String {
        return employeePays?.frequencyDisplay(false) ?: ""
    }

    fun getReimbursementAmount(): String? {
        return reimbursement?.getAmountDisplay()
    }

    fun getReimbursementFrequency(): String {
        // Only the reimbursement reads reimbursementFrequency rather than frequency.
        return reimbursement?.frequencyDisplay(isReimbursement = true) ?: ""
    }
}
