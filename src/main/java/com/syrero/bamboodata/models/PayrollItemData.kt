/*
 * Carries one payroll record's date, identifiers, currency, and nullable pay, tax, deduction and
 * wage amounts as a Serializable value.
 */
package com.syrero.bamboodata.models

import app.extensions.isWithinSummaryRange
import app.extensions.parseDate
import java.io.Serializable
import java.util.Calendar

data class PayrollItemData(
    val rawDate: Calendar?,
    val timeStamp: String?,
    val date: String?,
    val recordId: String?,
    val recordType: String?,
    val currencyCode: String?,
    val rawNetPay: Double?,
    val taxes: Double?,
    val taxesYtd: Double?,
    val deductions: Double?,
    val deductionsYtd: Double?,
    val wages: Double?,
    val wagesYtd: Double?,
    val ytdNet: Double?,
    val grossPay: Double?
) : Serializable {
    /**
     * True only when the date parses and lies within the summary range and both recordId and
     * recordType are present; a null date gives false.
     */
    fun isValidForSummaryRequest(): Boolean =
        (date?.parseDate()?.isWithinSummaryRange() == true
                && recordId != null
                && recordType != null)
}
