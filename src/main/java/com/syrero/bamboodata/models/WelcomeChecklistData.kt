package com.syrero.bamboodata.models

/**
 * Holds on to a user's completion status of the Welcome Checklist
 * as well as their preference for each item's visibility on the screen.
 */
data class WelcomeChecklistData(
        var isProfileItemComplete: Boolean = false,
        var isPersonalInfoItemComplete: Boolean = false,
        var isCoworkerItemComplete: Boolean = false,
        var isPayAndHolidaysItemComplete: Boolean = false,
        var isTimeOffNotificationsItemComplete: Boolean = false,

        var isProfileListItemVisible: Boolean = true,
        var isPersonalInfoListItemVisible: Boolean = true,
        var isCoworkerListItemVisible: Boolean = true,
        var isPayAndHolidaysListItemVisible: Boolean = true,
        var isTimeOffNotificationsListItemVisible: Boolean = true
)
