/*
 * Current approval status string, with when and by which user it last changed.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

import java.util.Calendar

data class ApprovalStatus(val status: String?,
                          val lastChanged: Calendar?,
                          val lastChangedByUserId: String?)
