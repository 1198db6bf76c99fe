/*
 * Chooses whether a payment amount is shown as currency or as a percent.
 */
package com.syrero.bamboodata.models.benefits

enum class BenefitPayType {
    currency,
    percent;
}
