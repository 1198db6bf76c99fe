/*
 * Carries yearly paystub totals; Gson maps the JSON key "cash" onto netPayYtd, and Serializable
 * lets instances be passed whole.
 */
package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaystubSummaryYearInfo(
    var totalGross: Double?,
    var taxes: PaystubSummaryAmount?,
    var deductions: PaystubSummaryAmount?,
    @field:SerializedName("cash") var netPayYtd: PaystubSummaryAmount?
): Serializable
