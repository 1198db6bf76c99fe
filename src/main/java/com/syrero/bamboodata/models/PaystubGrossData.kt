/*
 * Holds gross pay for the period and year to date; its line items come from the JSON key
 * "tableRows", the same key the deduction model maps.
 */
package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaystubGrossData (

    // ----------------------------------------------------------------------------------------
    // VARIABLES
    // ----------------------------------------------------------------------------------------

    val periodGross: Double?,
    val ytdGross: Double?,
    @SerializedName("tableRows")
    val payrollItems: List<PaystubTableItem>?,

    ) : Serializable
