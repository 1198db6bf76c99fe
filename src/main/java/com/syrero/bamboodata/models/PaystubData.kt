/*
 * Carries one paystub from JSON, nesting its summary, taxes, deductions, gross and fun fact under
 * upper-case keys; every part is nullable, so readers must null-check each section.
 */
package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * CURRENCYTYPE has no annotation, so Gson matches its key by that exact name.
 */
data class PaystubData (

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    val CURRENCYTYPE: String?,
    @SerializedName("SUMMARY")
    val summary: PaystubSummaryData?,
    @SerializedName("TAXES")
    val taxes: PaystubTaxData?,
    @SerializedName("DEDUCTIONS")
    val deductions: PaystubDeductionData?,
    @SerializedName("GROSS")
    val gross: PaystubGrossData?,
    @SerializedName("FUNFACT")
    val funFact: PaystubFunFact?,

) : Serializable
