/*
 * Summarises one paystub's amounts and year-to-date totals, and derives integer shares of
 * year-to-date gross pay for deductions, net pay and taxes through percentOf.
 */
package com.syrero.bamboodata.models.payroll

import app.extensions.percentOf
import java.util.Calendar

data class PaystubYearSummary (
        val type: String?,
        val payStubId: Int?,
        val currencyType: String?,
        val payDate: Calendar?,
        val grossPay: Double?,
        val netPay: Double?,
        val taxes: Double?,
        val deductions: Double?,
        val ytdGrossPay: Double?,
        val ytdNet: Double?,
        val ytdTax: Double?,
        val ytdDeductions: Double?
) {

    /**
     * Each getter returns null when its year-to-date amount is null; a null ytdGrossPay is still
     * passed on to percentOf.
     */
    fun getDeductionPercentage(): Int? {
        return ytdDeductions?.let { it.percentOf(ytdGrossPay) }
    }

    fun getNetPercentage(): Int? {
        return ytdNet?.let { it.percentOf(this.ytdGrossPay) }
    }

    fun getTaxPercentage(): Int? {
        return ytdTax?.let { it.percentOf(this.ytdGrossPay) }
    }
}
