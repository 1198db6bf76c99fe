package com.syrero.bamboodata.models

import e7.c_2

import java.io.Serializable

/**
 * Every field is nullable, so any part of the year summary may be absent.
 */
data class PaystubSummaryYearInfo(
    var totalGross: Double?,
    var taxes: PaystubSummaryAmount?,
    var deductions: PaystubSummaryAmount?,
    @field:c_2("cash") var netPayYtd: PaystubSummaryAmount?
): Serializable
