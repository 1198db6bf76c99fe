/*
 * Pay frequency values; daily, monthly, quarterly and weekly are displayed as their raw names.
 */
package com.syrero.bamboodata.models.benefits

enum class BenefitPayFrequency {
    annually,
    biweekly,
    daily,
    fourTimesAMonth,
    monthly,
    quarterly,
    semiannually,
    semimonthly,
    weekly;
}
