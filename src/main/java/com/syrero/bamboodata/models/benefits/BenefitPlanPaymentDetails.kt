/*
 * Turns a payment amount into display text, treating a null amount as zero.
 */
package com.syrero.bamboodata.models.benefits

import com.syrero.bamboodata.models.fields.CurrencyValue

data class BenefitPlanPaymentDetails(
    val percentDeductionType: PercentDeductionType?,
    val code: String?,
    val amount: Double?,
) {
    fun getCurrencyDisplay(): String {
        return CurrencyValue(amount ?: 0.0, code).defaultFormat().orEmpty()
    }

    fun getPercentDisplay(): String {
        // For example, 2.5 gives "2.5%" and null gives "0%".
        return (amount?.toString() ?: "0") + "%"
    }
}
