/*
 * Lists the feature flags and answers whether each one is on by logging the request and asking
 * FeatureToggleManager, passing the flag's own locking setting.
 */
package com.syrero.bamboodata.stores

import logging.Logger
import java.util.Locale

enum class FeatureToggle {
    DarkMode,
    BottomTabsMDS,
    SettingsMDS,
    AnnouncementsMDS,
    EmployeeNotesMDS,
    PerformanceTabMDS,
    PerformanceFormMDS,
    CompanyLinksMDS,
    GoalsMDS,
    EnpsMDS,
    WellBeingMDS,
    TimeTrackingMDS,
    FeedbackMDS,
    TotalRewardsPDFDownload,
    TaxDocuments,
    PaystubUpdate,
    HolidayPay,
    EmergencyContactsMDS,
    HiringInMain;

    private var requiresLocking = false

    /**
     * Lowercases only the first letter, so HiringInMain is keyed as hiringInMain.
     */
    fun getToggleName() = name.replaceFirstChar { it.lowercase(Locale.ROOT) }
    fun isEnabled(): Boolean {
        Logger.log("Config requested.")
        return FeatureToggleManager.valueFor(this, requiresLocking)
    }
    fun isEnabledByDefault() = false
    fun getRequiresDeviceRegistration() = false

    companion object {
        /**
         * Because getRequiresDeviceRegistration returns false for every constant, this map is
         * empty.
         */
        fun getDefaultRegistrationValues() = entries
            .filter { it.getRequiresDeviceRegistration() }
            .associate { it.getToggleName() to it.isEnabledByDefault() }
    }
}
