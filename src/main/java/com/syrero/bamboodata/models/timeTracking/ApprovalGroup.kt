/*
 * Groups timesheets under one group id and due date; every field may be null.
 */
package com.syrero.bamboodata.models.timeTracking

import java.util.Date

data class ApprovalGroup(
  val groupId: Int?,
  val dueDate: Date?,
  val timesheets: List<TimeSheetGroupInfo>?
)
