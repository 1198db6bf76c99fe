/*
 * Holds the deduction totals for the pay period and year to date, with their line items read from
 * the JSON key "tableRows" rather than the property name.
 */
package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaystubDeductionData (

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    val periodDeductions: Double?,
    val ytdDeductions: Double?,
    @SerializedName("tableRows")
    val payrollItems: List<PaystubTableItem>?,
    val deductionPercentage: Double?,

    ) : Serializable
