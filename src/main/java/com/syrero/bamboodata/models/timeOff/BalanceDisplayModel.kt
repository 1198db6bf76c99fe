/*
 * Turns sparse dated balances into one display model per day and styles each model by whether its
 * day falls after today. createMonths steps from start toward end one day at a time. On each step
 * getNextBalance moves the shared cursor date and index forward to pick up reported values. Each
 * step records the new balance next to the previous one, and the days are then grouped into a map
 * keyed by month string. The composable helpers format a label and pick tints from the theme or
 * the company colours.
 */
package com.syrero.bamboodata.models.timeOff

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList
import app.bamboo.theme.AppLocals
import app.extensions.addDays
import app.extensions.formatAsDate
import app.extensions.formatNumber
import app.extensions.formatShort
import app.extensions.formatTwoDigits
import app.extensions.isAfterDay
import app.extensions.isPlural
import app.extensions.isSameDay
import app.extensions.isToday
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.controllers.CompanyController
import java.util.Calendar
import java.util.SortedMap
import kotlin.math.max

data class BalanceDisplayModel(
    val monthKey: String, // Formatted month string in the format "YYYY-MM"
    val month: String,
    val date: Calendar,
    val balance: Double,
    private val lastBalance: Double,
    val scaledBalance: Double = max(0.0, balance),
    val scaledLastBalance: Double = max(0.0, lastBalance),
) {

    /**
     * Compared with the clock at first access and cached after that, so a model kept past midnight
     * keeps its first answer.
     */
    val isAfterToday by lazy {
        val today = Calendar.getInstance()
        date.isAfterDay(today)
    }

    val isToday by lazy {
        date.isToday()
    }

    @Composable
    fun displayBalance(unit: TimeOffUnit?): String {
        // A null unit leaves empty unit text, so the label then ends with the space after the
        // number.
        val rawUnit = unit?.longName(this.balance.isPlural()) ?: ""
        val displayUnit = rawUnit.capitalize(LocaleList.current)
        return date.formatAsDate() + "  \u00b7 " + balance.formatNumber() + " " + displayUnit
    }

    /**
     * Today is not after today, so today and past days both take the company colour. Only later
     * days take the accent colour.
     */
    @Composable
    fun balanceTint() = if (isAfterToday) {
        AppLocals.current.accentColor
    } else {
        Color(CompanyController.companyColor)
    }

    @Composable
    fun backGradientStartColor() = if (isAfterToday) {
        AppLocals.current.futureItemsBackgroundColorStart
    } else {
        Color(CompanyController.companyColorLightest).copy(alpha = 0.8f)
    }

    @Composable
    fun backGradientEndColor() = if (isAfterToday) {
        AppLocals.current.futureItemsBackgroundColorEnd
    } else {
        Color(CompanyController.companyColorLightest).copy(alpha = 0.08f)
    }

    companion object {

        const val bufferLength = 45

        fun createDisplayModel(balance: Double, date: Calendar, lastBalance: Double): BalanceDisplayModel {
            // Calendar.MONTH counts from zero, so the key holds the zero-based month index.
            val monthKey = "${date.get(Calendar.YEAR)}-${date.get(Calendar.MONTH).formatTwoDigits()}"
            val month = date.formatShort()
            // The date is cloned because createMonths keeps moving one cursor Calendar forward.
            // Without the clone, every model would share it and show the last day.
            return BalanceDisplayModel(monthKey, month, date.clone() as Calendar, balance, lastBalance)
        }

        fun createMonths(
            balanceDatas: List<BalanceData>,
            start: Calendar,
            end: Calendar,
            addBuffer: Boolean = false
        ): SortedMap<String, List<BalanceDisplayModel>> {
            // sortedBy puts entries with a null date first, so such an entry trips the check
            // below.
            val datas = balanceDatas.sortedBy { it.date }

            val firstReported = datas.firstOrNull()
            val firstReportedDate = firstReported?.date

            // The error is only reported. The series is still built, starting from the first
            // entry's balance.
            if (firstReported != null && (firstReportedDate == null || firstReportedDate.isAfterDay(start))) {
                BaseApplication.getInstance()
                    .reportError(
                        throwable = Exception("Received an invalid first date for timeoff category calculator. ${firstReportedDate}.")
                    )
            }

            val displayModels = mutableListOf<BalanceDisplayModel>()

            var currentDate: Calendar = start.clone() as Calendar
            // Entry 0 seeds the starting balance. getNextBalance only looks from index + 1, so
            // entry 0 is never consumed again. With no data, the balance starts at 0.0.
            var lastBalance = datas.firstOrNull()?.balance ?: 0.0
            displayModels.add(createDisplayModel(lastBalance, currentDate, lastBalance))

            var index = 0

            // getNextBalance moves currentDate forward by one day on each pass, so the loop adds
            // one model per day until the cursor reaches end's day.
            while (end.isAfterDay(currentDate)) {
                val nextBalanceResult = getNextBalance(lastBalance, currentDate, datas, index)

                val nextBalance = nextBalanceResult.first
                index = nextBalanceResult.second

                displayModels.add(createDisplayModel(nextBalance, currentDate, lastBalance))
                lastBalance = nextBalance
            }

            if (addBuffer) {
                displayModels.addBuffers()
            }

            // groupBy keeps day order within each month, and toSortedMap orders the months by
            // their key strings.
            return displayModels.groupBy { it.monthKey }.toSortedMap()
        }

        // Advances currentDate by one day and picks up the latest reported balance dated on or before that day
        private fun getNextBalance(currentBalance: Double, currentDate: Calendar, balances: List<BalanceData>, currentIndex: Int): Pair<Double, Int> {
            // Example: entries dated days 1, 3 and 3 with balances 4, 5 and 6, index 0 and the
            // cursor on day 2. The cursor moves to day 3 and both day-3 entries are consumed, so
            // the result is balance 6 with index 2.
            currentDate.addDays(1)

            var newIndex = currentIndex
            var balance = currentBalance
            var next = balances.getOrNull(newIndex + 1)

            // Every entry dated on or before this day is consumed, and the last one wins. Entries
            // without a date are passed over. A null balance carries the current one forward.
            while (next != null && (next.date == null || !next.date.isAfterDay(currentDate))) {
                if (next.date != null) balance = next.balance ?: balance
                newIndex++
                next = balances.getOrNull(newIndex + 1)
            }
            return balance to newIndex
        }

    }
}
