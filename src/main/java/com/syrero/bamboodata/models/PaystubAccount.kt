/*
 * Describes one paystub account's type, number, amount and percentage as a Serializable value.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class PaystubAccount(
    val amount: Double?,
    val accountType: String?,
    val accountNumber: String?,
    val percentage: Double?
) : Serializable
