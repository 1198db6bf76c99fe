/*
 * Holds one time-off policy's figures from a paystub; every field is nullable and the class is
 * Serializable.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubTimeOff (
        val timeOffTypeId: Int?,
        val name: String?,
        val policyType: String?,
        val endingBalance: Double?,
        val ytdEarned: Double?,
        val used: Double?,
        val ytdUsed: Double?
) : Serializable
