/*
 * Describes one benefit payment and formats its amount and frequency for display. Frequency labels
 * are read from string resources through BaseApplication's context, so that context must be
 * available whenever frequencyDisplay runs. The amount is rendered from paymentDetails as either a
 * percent or a currency value, depending on payType.
 */
package com.syrero.bamboodata.models.benefits

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StringRes

import com.google.gson.annotations.SerializedName

data class BenefitPlanPayment (
    val frequency: BenefitPayFrequency?,
    val reimbursementFrequency: BenefitReimbursementFrequency? = null,
    @SerializedName("type")
    val payType: BenefitPayType? = null,
    @SerializedName("data")
    val paymentDetails: BenefitPlanPaymentDetails? = null
) {
    fun frequencyDisplay(isReimbursement: Boolean): String {

        // In reimbursement mode only reimbursementFrequency is read, and a null or unlisted value
        // gives the frequency-not-set label.
        if (isReimbursement) {
            return when (reimbursementFrequency) {
                BenefitReimbursementFrequency.month -> BaseApplication.getContext().getString(StringRes.perMonth)
                BenefitReimbursementFrequency.oneTime -> BaseApplication.getContext().getString(StringRes.oneTime)
                BenefitReimbursementFrequency.payPeriod -> BaseApplication.getContext().getString(StringRes.perPayPeriod)
                BenefitReimbursementFrequency.quarter -> BaseApplication.getContext().getString(StringRes.perQuarter)
                BenefitReimbursementFrequency.year -> BaseApplication.getContext().getString(StringRes.annually)
                else -> BaseApplication.getContext().getString(StringRes.frequencyNotSet)
            }
        }
        return when (frequency) {
            BenefitPayFrequency.biweekly -> BaseApplication.getContext().getString(StringRes.biweekly)
            BenefitPayFrequency.semimonthly -> BaseApplication.getContext().getString(StringRes.semimonthly)
            BenefitPayFrequency.semiannually -> BaseApplication.getContext().getString(StringRes.semiannually)
            BenefitPayFrequency.annually -> BaseApplication.getContext().getString(StringRes.annually)
            BenefitPayFrequency.fourTimesAMonth -> BaseApplication.getContext().getString(StringRes.fourTimesAMonth)
            else -> frequency?.toString() ?: ""
        }
    }

    fun getAmountDisplay(): String {
        // Any payType other than percent, including null, is formatted as currency.
        return if (payType == BenefitPayType.percent) {
            paymentDetails?.getPercentDisplay() ?: ""
        } else {
            paymentDetails?.getCurrencyDisplay() ?: ""
        }
    }
}
