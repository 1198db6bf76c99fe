/*
 * Reimbursement frequencies, read only when frequencyDisplay runs in reimbursement mode.
 */
package com.syrero.bamboodata.models.benefits

enum class BenefitReimbursementFrequency {
    month,
    oneTime,
    payPeriod,
    quarter,
    year
}
