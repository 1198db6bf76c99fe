/*
 * Describes one tax line with a type string, its current total and its year-to-date total.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubTaxDetail(
        val total: Double?,
        val ytdTotal: Double?,
        val type: String?
) : Serializable
