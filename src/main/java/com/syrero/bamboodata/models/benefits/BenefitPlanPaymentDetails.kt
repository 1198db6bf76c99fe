package com.syrero.bamboodata.models.benefits

import app.analytics2.CurrencyFormatter

data class BenefitPlanPaymentDetails(
    val percentDeductionType: PercentDeductionType?,
    val code: String?,
    val amount: Double?,
) {
    fun getCurrencyDisplay(): String {
        return CurrencyFormatter.formatCurrency(amount ?: 0.0, code)
    }

    /**
     * Double.toString is used, so 5 shows as "5.0%"; a null amount shows "0%".
     */
    fun getPercentDisplay(): String {
        return (amount?.toString() ?: "0") + "%"
    }
}
