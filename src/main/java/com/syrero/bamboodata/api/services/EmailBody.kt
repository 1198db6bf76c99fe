/*
 * Holds an email request's file ids, subject, message and scheduled time, all nullable.
 */
package com.syrero.bamboodata.api.services

data class EmailBody(
    var fileIds: List<Int>?,
    var subject: String?,
    var message: String?,
    var scheduledDateTime: String?,
)
