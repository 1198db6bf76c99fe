/*
 * Holds the overall and year-to-date tax totals alongside a nullable list of PaystubTaxDetail
 * lines.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubTaxes(
        val total: Double?,
        val ytdTotal: Double?,
        val taxes: List<PaystubTaxDetail>?
) : Serializable
