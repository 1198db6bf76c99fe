/*
 * Holds one paystub's summary: pay date, currency, gross and net pay, taxes, deductions and
 * year-to-date net. Every field is nullable, so absent values stay null.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable
import java.util.Calendar

/**
 * Implements java.io.Serializable, so Java object serialization can write a whole instance,
 * including its Calendar.
 */
data class PaystubItemData(
        val type: String?,
        val currencyType: String?,
        val payStubId: Int?,
        val payDate: Calendar?,
        val grossPay: Double?,
        val netPay: Double?,
        val taxes: Double?,
        val deductions: Double?,
        val ytdNet: Double?
) : Serializable
