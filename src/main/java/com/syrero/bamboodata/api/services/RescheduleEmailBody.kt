/*
 * Request body holding one nullable scheduled date-time string.
 */
package com.syrero.bamboodata.api.services

data class RescheduleEmailBody(
    var scheduledDateTime: String?
)
