/*
 * Holds a paystub's dates, net pay totals and direct deposit accounts, plus previousRecord and
 * nextRecord strings; since no field is annotated, the property names are the JSON keys.
 */
package com.syrero.bamboodata.models

import java.io.Serializable
import java.util.Calendar

data class PaystubSummaryData (

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    val date: Calendar?,
    val payPeriodFrom: Calendar?,
    val payPeriodTo: Calendar?,
    val netPay: Double?,
    val previousRecord: String?,
    val nextRecord: String?,
    val directDepositInfo: List<PaystubAccount>?,
    val ytdNetPay: Double?,
    val netPercentage: Double?,

) : Serializable
