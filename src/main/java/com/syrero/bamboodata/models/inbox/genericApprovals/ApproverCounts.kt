/*
 * Pairs approved and waiting counts, and Parcelize generates its Parcelable code.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApproverCounts(
    val alreadyApprovedCount: Int?,
    val waitingForApprovalCount: Int?
) : Parcelable
