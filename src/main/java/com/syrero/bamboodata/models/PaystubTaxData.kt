/*
 * Groups a paystub's tax totals with its table rows and its federal and state withholdings. Gson
 * reads "tableRows", "withholdings.federal" and "withholdings.state" as literal key names, not
 * nested paths.
 */
package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaystubTaxData(
    val periodTaxes: Double?,
    val ytdTaxes: Double?,
    val taxPercentage: Double?,
    @field:SerializedName("tableRows") val payrollItems: List<PaystubTableItem>?,
    @field:SerializedName("withholdings.federal") val federalWithholdings: List<PaystubWithholdingItem>?,
    @field:SerializedName("withholdings.state") val stateWithholdings: List<PaystubWithholdingItem>?
) : Serializable
