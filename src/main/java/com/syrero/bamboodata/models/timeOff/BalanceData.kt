package com.syrero.bamboodata.models.timeOff

import java.util.Calendar

/**
 * A minimal data class holding just the date and balance for a given day
 */
data class BalanceData(
    val date: Calendar?,
    val balance: Double?
)
