package com.syrero.bamboodata.models

import e7.c_2

import java.io.Serializable

/**
 * Serializable, so the item types held in these lists must stay Serializable too.
 */
data class PaystubTaxData(
    val periodTaxes: Double?,
    val ytdTaxes: Double?,
    val taxPercentage: Double?,
    @field:c_2("tableRows") val payrollItems: List<PaystubTableItem>?,
    @field:c_2("withholdings.federal") val federalWithholdings: List<PaystubWithholdingItem>?,
    @field:c_2("withholdings.state") val stateWithholdings: List<PaystubWithholdingItem>?
) : Serializable
