/*
 * Builds the summary a balance chart needs: day models grouped by month, plus the highest balance
 * on each side of a divider day. The list-based create fills a daily series running from one year
 * before now to one year after. It then passes that series to the map-based create, with now as
 * the divider, which works out the three peaks. totalDayCount counts the days across every month.
 */
package com.syrero.bamboodata.models.timeOff

import app.extensions.isAfterDay
import app.extensions.plusYears
import java.util.Calendar
import java.util.SortedMap

data class AllBalancesDisplayModel(
    val maxBalance: Double,
    val dividerDate: Calendar,
    val maxPastBalance: Double,
    val maxFutureBalance: Double,
    val balances: SortedMap<String /* Date formatted as yyyy-MM */, List<BalanceDisplayModel>>,
    val unit: TimeOffUnit?,
) {

    // Derived
    val totalDayCount: Int by lazy {
        // Worked out once on first access, over the day lists of all months.
        balances.entries.flatMap { it.value }.size
    }

    companion object {

        fun create(balances: List<BalanceData>, unit: TimeOffUnit?) : AllBalancesDisplayModel {
            val today = Calendar.getInstance()
            val start = today.plusYears(-1)
            val end = today.plusYears(1)
            val displayBalances = BalanceDisplayModel.createMonths(
                balanceDatas = balances,
                start = start,
                end = end,
                addBuffer = true
            )

            return create(today, displayBalances, unit)
        }

        fun create(dividerDate: Calendar, balances: SortedMap<String, List<BalanceDisplayModel>>, unit: TimeOffUnit?): AllBalancesDisplayModel {
            val allBalances = balances.flatMap { it.value }
            // A day on the same day as the divider is not after it, so today lands in the before
            // set.
            val allAfterDivider = allBalances.filter { it.date.isAfterDay(dividerDate) }
            // subtract returns a set, so models that are equal as data classes are counted once.
            // This cannot move a day to the other side, because equal models share a date.
            val allBeforeDivider = allBalances.subtract(allAfterDivider.toSet())

            // An empty side gives 0.0, because maxOf on an empty collection would throw.
            val maxBalanceAfterDivider = if (allAfterDivider.isNotEmpty()) allAfterDivider.maxOf { it.balance } else 0.0

            // Get the max of the balance after the divider (today) and 0
            val futureMaxBalance = maxOf(0.0, maxBalanceAfterDivider)

            // Do the same as above, but for the balances not after the divider
            val maxBalanceBeforeDivider = if (allBeforeDivider.isNotEmpty()) allBeforeDivider.maxOf { it.balance } else 0.0
            val pastMaxBalance = maxOf(0.0, maxBalanceBeforeDivider)

            // Finally find the absolute max between the two
            val maxBalance = maxOf(futureMaxBalance, pastMaxBalance)

            return AllBalancesDisplayModel(
                dividerDate = dividerDate,
                maxBalance = maxBalance,
                maxPastBalance = pastMaxBalance,
                maxFutureBalance = futureMaxBalance,
                balances = balances,
                unit = unit

            )
        }
    }
}
