package com.syrero.bamboodata.models.payroll

import java.io.Serializable

/**
 * Individual deduction detail within a deduction category.
 */
data class PaystubDeductionDetail(
    val name: String?,
    val total: Double?,
    val ytdTotal: Double?
) : Serializable
