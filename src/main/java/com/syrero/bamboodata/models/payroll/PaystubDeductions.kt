package com.syrero.bamboodata.models.payroll

import java.io.Serializable

/**
 * Deductions section with totals and individual deduction details.
 */
data class PaystubDeductions(
    val total: Double?,
    val ytdTotal: Double?,
    val deductions: List<PaystubDeductionDetail>?
) : Serializable
