/*
 * Feed filter choices, each pairing a display title with a filter type string.
 */
package com.syrero.bamboodata.models.employeeCommunity

enum class ECFilterOption(val filterTitle: String, val filterType: String) {
    ALL("All", ""),
    UNREAD("Unread", "unread"),
    REQUIRED("Required", "confirmations"),
    ANNOUNCEMENTS("Announcements", "announcements")
}
