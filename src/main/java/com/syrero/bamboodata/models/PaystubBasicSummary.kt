/*
 * Holds a paystub's date, currency type, prefix and year-to-date info, with Gson mapping each
 * mutable field from its upper-case JSON key.
 */
package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaystubBasicSummary(
    @SerializedName("DATE")
    var date: String?,
    @SerializedName("CURRENCYTYPE")
    var currencyType: String?,
    @SerializedName("PREFIX")
    var prefix: String?,
    @SerializedName("YEARTODATE")
    var yearInfo: PaystubSummaryYearInfo?
) : Serializable
