/*
 * One paystub table row: type, rate, hours, period and year-to-date amounts, each nullable.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class PaystubTableItem(
    val type: String?,
    val rate: Double?,
    val hours: Double?,
    val thisPeriod: Double?,
    val ytd: Double?
) : Serializable
