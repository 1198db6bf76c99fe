/*
 * Holds one wage line of a paystub; wageBreakdown is an untyped list of any elements.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubWageDetail (
        val rate: Double?,
        val hours: Double?,
        val name: String?,
        val total: Double?,
        val ytdTotal: Double?,
        val wageBreakdown: List<Any>?
) : Serializable
