package com.syrero.bamboodata.models.payroll

import com.syrero.bamboodata.models.PaystubFunFact
import java.io.Serializable

/**
 * Detailed check information for a paystub.
 */
data class PaystubCheckDetail(
    val employeeId: Int?,
    val grossPay: Double?,
    val netPay: Double?,
    val ytdGrossPay: Double?,
    val ytdNetPay: Double?,
    val currencyType: String?,
    val note: String?,
    val funFact: PaystubFunFact?,
    val payments: List<PaystubPayment>?,
    val taxableWages: PaystubWages?,
    val nonTaxableWages: PaystubWages?,
    val taxes: PaystubTaxes?,
    val taxSettings: PaystubTaxSettings?,
    val employeeDeductions: PaystubDeductions?,
    val employerDeductions: PaystubDeductions?,
    val timeOff: Map<String, PaystubTimeOff>?
) : Serializable
