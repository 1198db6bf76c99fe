/*
 * Groups wage lines under string keys, alongside the overall current and year-to-date wage totals.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubWages (
        val total: Double?,
        val ytdTotal: Double?,
        val wages: Map<String, List<PaystubWageDetail>>?
) : Serializable
