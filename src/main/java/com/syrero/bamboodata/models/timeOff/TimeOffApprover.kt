/*
 * Identifies a time-off approver by user and employee ids, display name and photo; every field may
 * be null.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeOffApprover(
    val userId: String?,
    val employeeId: String?,
    val displayName: String?,
    val photoUrl: String?
) : Parcelable
