/*
 * Serializable value holding a nullable id with nullable start and end dates.
 */
package com.syrero.bamboodata.models.timeTracking

import java.io.Serializable
import java.util.Date

data class TimesheetStats(val id: Int?, val startDate: Date?, val endDate: Date?) : Serializable
