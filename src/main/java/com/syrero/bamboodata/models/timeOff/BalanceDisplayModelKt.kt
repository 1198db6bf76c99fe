/*
 * Pads a list of balance display entries with 45 days of unchanged balance on either side.
 * addBuffer takes the date and balance of the first or last entry, builds one entry per day across
 * the buffer range, and prepends or appends those entries; addBuffers does both sides.
 */
package com.syrero.bamboodata.models.timeOff

import app.extensions.isAfterDay
import app.extensions.plusDays
import java.util.Calendar

// Adds a buffer of 45 days of constant balance before the first entry (toStart) or after the last entry.
fun MutableList<BalanceDisplayModel>.addBuffer(toStart: Boolean) {
    // An empty list has no edge entry to copy a date or balance from, so it is left unchanged.
    if (isEmpty()) {
        return
    }

    val startDate = first().date
    val endDate = last().date

    val bufferStartDate = if (toStart) {
        startDate.plusDays(-45)
    } else {
        endDate.plusDays(1)
    }

    // The loop stops once day reaches this bound, so it is exclusive: the start side covers
    // first-45 to first-1 and the end side covers last+1 to last+45, giving 45 entries each.
    val bufferEndDate = if (toStart) {
        startDate.clone() as Calendar
    } else {
        endDate.plusDays(46)
    }


    val balance = if (toStart) {
        first().balance
    } else {
        last().balance
    }


    val bufferDays = mutableListOf<BalanceDisplayModel>()
    var day = bufferStartDate.clone() as Calendar
    while (bufferEndDate.isAfterDay(day)) {
        bufferDays.add(BalanceDisplayModel.createDisplayModel(balance, day, balance))
        day = day.plusDays(1)
    }

    if (toStart) {
        addAll(0, bufferDays)
    } else {
        addAll(bufferDays)
    }
}

internal fun MutableList<BalanceDisplayModel>.addBuffers() {
    // The order of the two calls does not matter, because prepending entries leaves last()
    // unchanged.
    addBuffer(true)
    addBuffer(false)
}
