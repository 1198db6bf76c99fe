/*
 * One field name paired with a description of its change, both nullable.
 */
package com.syrero.bamboodata.models.inbox.genericApprovals

data class ApprovalDetailField(val field: String?, val change: String?)
