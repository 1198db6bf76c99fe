/*
 * A parcelable record of a status change; during construction, a non-null changedBy replaces
 * lastChangedByUserId.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcelable

import java.util.Calendar

import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeOffStatus(
    val status: Status = Status.REQUESTED,
    val lastChanged: Calendar,
    var lastChangedByUserId: String,
    val changedBy: String?
) : Parcelable {
    init {
        // A null changedBy keeps the id that was passed in.
        lastChangedByUserId = changedBy ?: lastChangedByUserId
    }
}
