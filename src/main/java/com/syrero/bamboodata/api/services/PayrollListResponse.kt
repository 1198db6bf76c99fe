package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.PayrollItemData
import com.google.gson.annotations.SerializedName

/**
 * A response without payStubs yields null here rather than an empty list.
 */
internal data class PayrollListResponse(
    // Oddly Payrolls are transported in the list in "payStubs"
    @SerializedName("payStubs")
    val payrollItems: List<PayrollItemData>?
)
