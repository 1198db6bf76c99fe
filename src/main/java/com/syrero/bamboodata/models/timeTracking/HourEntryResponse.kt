/*
 * Parcelable hour entry record whose ids, hours and date may all be null.
 */
package com.syrero.bamboodata.models.timeTracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HourEntryResponse(
        val dailyEntryId: Int?,
        val employeeId: Int?,
        val hours: Double?,
        val hourEntryId: Int?,
        val date: String?
) : Parcelable
