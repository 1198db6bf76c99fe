/*
 * Groups several MultiTimeEntryAPI items under one entries field.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.timeTracking.MultiTimeEntryAPI

data class MultiTimeEntriesWrapper(val entries: List<MultiTimeEntryAPI>)
