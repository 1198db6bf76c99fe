/*
 * Holds an optional review period id and its end date as a Calendar.
 */
package com.syrero.bamboodata.models.performance

import java.util.Calendar

data class AssessmentsOverview(
        val reviewPeriodId: String?,
        val reviewPeriodEndDate: Calendar?
)
