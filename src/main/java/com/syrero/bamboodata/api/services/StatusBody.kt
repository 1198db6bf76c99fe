/*
 * Request body with one nullable integer status, sent as given.
 */
package com.syrero.bamboodata.api.services

data class StatusBody(
    var status: Int?
)
