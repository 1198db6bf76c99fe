package com.syrero.bamboodata.models

import e7.c_2
import java.io.Serializable

/**
 * Fields are mutable and nullable, so they can be set or changed after construction.
 */
data class PaystubBasicSummary(
    @c_2("DATE")
    var date: String?,
    @c_2("CURRENCYTYPE")
    var currencyType: String?,
    @c_2("PREFIX")
    var prefix: String?,
    @c_2("YEARTODATE")
    var yearInfo: PaystubSummaryYearInfo?
) : Serializable
