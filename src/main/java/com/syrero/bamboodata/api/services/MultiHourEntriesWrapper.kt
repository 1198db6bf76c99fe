/*
 * Groups several HourEntryAPI items under one hourEntries field.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.timeTracking.HourEntryAPI

data class MultiHourEntriesWrapper(val hourEntries: List<HourEntryAPI>)
