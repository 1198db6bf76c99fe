/*
 * Daily-detail display item marking a pay period boundary, flagged when starting one.
 */
package com.syrero.bamboodata.models.timeTracking

class PayPeriodDivider (
        val isPayPeriodStart: Boolean
): IDailyDetailDisplayItem
