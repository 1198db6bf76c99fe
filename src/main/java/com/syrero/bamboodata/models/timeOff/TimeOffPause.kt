/*
 * Holds a pause's optional start and end dates and its type, and is not Parcelable.
 */
package com.syrero.bamboodata.models.timeOff

import java.util.Calendar

data class TimeOffPause(val startDate: Calendar?, val endDate: Calendar?, val type: PauseType?)
