/*
 * Groups inbox items by kind into five typed lists, each empty by default so callers need no null
 * checks.
 */
package com.syrero.bamboodata.models.inbox

data class InboxInfo(
    val signatureRequests: List<SignatureInboxItem> = emptyList(),
    val timeOffRequests: List<TimeOffInboxItem> = emptyList(),
    val timesheetGroups: List<TimesheetGroupInboxItem> = emptyList(),
    val offboarding: List<OffboardingItem> = emptyList(),
    val onboarding: List<OnboardingItem> = emptyList()
) {
}
