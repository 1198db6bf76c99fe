/*
 * Describes one payment on a paystub: account type, routing number, masked account number, logo
 * URL, and separate nullable amount and percent fields.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubPayment(
        val accountType: String?,
        val routingNumber: String?,
        val maskedAccountNumber: String?,
        val amount: Double?,
        val percent: Double?,
        val logoUrl: String?
) : Serializable
