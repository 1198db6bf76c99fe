/*
 * Describes one time-off category, with its unit, policy, permission flags and amounts, and turns
 * those amounts into one formatted figure for display.
 */
package com.syrero.bamboodata.models.timeOff

import app.extensions.formatNumber
import java.io.Serializable

data class TimeOffCategory(
    val id: String,
    val name: String,
    val unit: TimeOffUnit?,
    val icon: String?,
    val balance: Double?,
    val calculable: Boolean?,
    val canChangeRequestsToThisType: Boolean?,
    val canRequest: Boolean?,
    val canRecord: Boolean?,
    val canView: Boolean?,
    val policyType: TimeOffPolicy?,
    val scheduled: Double?,
    val usedYearToDate: Double?
) : Serializable {
    /**
     * Only the DISCRETIONARY policy counts as unlimited; a null policyType gives false, so amt
     * falls back to balance.
     */
    fun isUnlimitedType(): Boolean {
        return policyType == TimeOffPolicy.DISCRETIONARY
    }

    // Unlimited (discretionary) policies show the amount used so far instead of a balance
    val amt: Double
        get() = if (isUnlimitedType()) {
            // A missing value shows as 0.0 instead of failing.
            usedYearToDate ?: 0.0
        } else {
            balance ?: 0.0
        }

    /**
     * Formatted from amt on each read; no value is cached.
     */
    val displayAmount: String
        get() = amt.formatNumber()
}
