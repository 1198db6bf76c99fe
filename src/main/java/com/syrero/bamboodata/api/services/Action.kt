/*
 * Enumerates three actions, each paired with a fixed nameValue string.
 */
package com.syrero.bamboodata.api.services

enum class Action(val nameValue: String) {
    APPROVE("approve"),
    MYREQUESTS("myRequests"),
    VIEW("view")
}
