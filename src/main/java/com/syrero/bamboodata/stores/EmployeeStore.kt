/*
 * Holds the signed-in user's session state in one process-wide object: ids, enabled features,
 * signatures, directory filters, celebration data and home-card dismissal markers. Fields
 * delegated to Cacheable, CacheableList, CacheableObj or CacheableMap are read and written through
 * those delegates under a string key, while the other fields are plain in-memory values. Feature
 * and role checks are worked out on each read by calling EmployeeController. onLogout resets the
 * session fields and can keep the two ids, so a later login can find them.
 */
package com.syrero.bamboodata.stores

import app.analytics2.AnalyticsEvents
import app.analytics2.DateFormats
import android.graphics.Bitmap
import com.syrero.bamboodata.api.services.EmployeeMetaData
import com.syrero.bamboodata.controllers.EmployeeController.isCompanyAppAvailable
import com.syrero.bamboodata.controllers.EmployeeController.isCompanyFeatureAvailable
import com.syrero.bamboodata.controllers.EmployeeController.isEmployeeFeatureAvailable
import com.syrero.bamboodata.models.CompanyFeature
import com.syrero.bamboodata.models.Employee
import com.syrero.bamboodata.models.EmployeeCelebrationInfo
import com.syrero.bamboodata.models.EmployeeCircle
import com.syrero.bamboodata.models.directory.DirectoryFilter
import com.google.gson.reflect.TypeToken
import app.extensions.daysFromNow
import app.extensions.isAfterNow
import app.extensions.isToday
import app.extensions.toBase64
import java.util.Calendar

object EmployeeStore {

    /**
     * Private so that it is only changed through setCurrentEmployeeCircle or onLogout; a null
     * value makes isEmployeeCircleUpdateNeeded true for an employee.
     */
    private var currentEmployeeCircle: EmployeeCircle? = null
    var currentEmployee: Employee? = null
    var currentDirectoryFilters: List<DirectoryFilter> = ArrayList()

    var employeeCelebrations: List<EmployeeCelebrationInfo>? = null
    /**
     * A blank value marks the user as not an employee in isCurrentUserAnEmployee, and the value is
     * also the key into hasDismissedWelcomeChecklist.
     */
    var currentEmployeeId: String by Cacheable("currentEmployeeId", "")
    var currentUserId: String by Cacheable("currentUserId", "")
    var currentEmployeeFeatures: List<CompanyFeature> by CacheableList(
        "currentEmployeeFeatures",
        emptyList(),
        object : TypeToken<List<CompanyFeature>>() {}.type
    )
    /**
     * The signature setters in this object write these in-memory fields, not the Base64 fields
     * below; getCurrentUserReuseSignature reads them back.
     */
    var currentUserSignature: String? = null
    var currentUserInitialSignature: String? = null
    /**
     * Only onLogout writes these here, setting them to an empty string.
     */
    var currentUserSignatureBase64: String by Cacheable("currentUserSignature", "")
    var currentUserInitialsSignatureBase64: String by Cacheable("currentUserInitialsSignature", "")
    /**
     * An empty string means the modal has never been closed, which
     * calendarModalClosedOverOneDayAgo treats as closed over a day ago.
     */
    var lastClosedCelebrationsTimeStamp: String by Cacheable("lastClosedCelebrationsTimeStamp", "")
    var lastSelfAssessmentEndDate: Calendar? by CacheableObj("lastSelfAssessmentEndDate", null, Calendar::class.java)
    var lastTeamAssessmentEndDate: Calendar? by CacheableObj("lastTeamAssessmentEndDate", null, Calendar::class.java)
    /**
     * Keyed by currentEmployeeId so each employee has their own dismissal flag; onLogout does not
     * clear it.
     */
    var hasDismissedWelcomeChecklist: MutableMap<String, Boolean> by CacheableMap(
        "hasDismissedWelcomeChecklist",
        mutableMapOf(),
        object : TypeToken<Map<String, Boolean>>() {}.type
    )
    var hasDismissedFeedbackCard: Boolean by Cacheable("hasDismissedFeedbackCard", false)
    var hasDismissedHiringCard: Boolean by Cacheable("hasDismissedHiringCard", false)
    var showAskHrAnnouncements: Boolean by Cacheable("showAskHrAnnouncement", true)
    var hasTimeTrackingProjects: Boolean = false
    /**
     * Both update markers are cleared by onLogout; a null lastCircleUpdate makes a circle update
     * needed.
     */
    private var lastCelebrationsUpdate: Calendar? = null
    private var lastCircleUpdate: Calendar? = null

    fun getCurrentEmployeeCircle(): EmployeeCircle? = currentEmployeeCircle

    fun setCurrentEmployeeCircle(circle: EmployeeCircle?) {
        currentEmployeeCircle = circle
    }

    fun setCurrentUserSignature(signature: String?, isInitials: Boolean) {
        if (isInitials) {
            currentUserInitialSignature = signature
        } else {
            currentUserSignature = signature
        }
    }

    fun getCurrentUserReuseSignature(isInitials: Boolean): String? =
        if (isInitials) currentUserInitialSignature else currentUserSignature

    /**
     * Nothing changes when the bitmap is null or toBase64 yields null, so an earlier signature is
     * kept.
     */
    fun setCurrentUserSignatureFromBitmap(currentUserSignatureBitmap: Bitmap?, isInitialSignature: Boolean) {
        currentUserSignatureBitmap?.let {
            it.toBase64()?.let { base64String ->
                if (isInitialSignature) {
                    currentUserInitialSignature = base64String

                } else {
                    currentUserSignature = base64String

                }
            }
        }
    }

    fun setLastClosedCelebrationsTimeStamp() {
        // Written with the same timestampFormat that calendarModalClosedOverOneDayAgo uses to
        // parse it back.
        lastClosedCelebrationsTimeStamp = DateFormats.timestampFormat().format(Calendar.getInstance().time)
    }

    /**
     * Clears the session fields but not the dismissal flags, AskHR preference or directory
     * filters.
     */
    fun onLogout(clearIds: Boolean = false) {
        currentEmployeeFeatures = emptyList()
        currentEmployee = null
        currentEmployeeCircle = null
        lastCelebrationsUpdate = null
        lastCircleUpdate = null
        employeeCelebrations = null
        currentUserSignatureBase64 = ""
        currentUserInitialsSignatureBase64 = ""
        currentUserSignature = null
        currentUserInitialSignature = null
        hasTimeTrackingProjects = false

        // The ids survive logout only when biometric login is in use and clearIds is false.
        if (clearIds || !AuthenticationStore.isUsingBiometric) {
            currentUserId = ""
            currentEmployeeId = ""
        }

        // Runs after every field above has been reset.
        AnalyticsEvents.sendUserProperties()
    }

    /**
     * Starts at true and turns false only when the stored stamp parses and daysFromNow gives 0 or
     * less; a null parse result counts as 0, so it also gives false. A parse exception is
     * swallowed and leaves true.
     */
    fun calendarModalClosedOverOneDayAgo(): Boolean {
        var closedOverOneDayAgo = true
        if (lastClosedCelebrationsTimeStamp != "") {
            try {
                val lastClosedDate = DateFormats.timestampFormat().parse(lastClosedCelebrationsTimeStamp)
                val daysFromNow = lastClosedDate?.daysFromNow() ?: 0
                if (daysFromNow <= 0) {
                    closedOverOneDayAgo = false
                }
            } catch (e: Exception) {
            }
        }
        return closedOverOneDayAgo
    }


    fun dismissSelfAssessmentHomePageCard(date: Calendar) {
        lastSelfAssessmentEndDate = date
    }

    fun dismissTeamAssessmentHomePageCard(date: Calendar) {
        lastTeamAssessmentEndDate = date
    }

    /**
     * Self Assessment should show when the assessment was never dismissed or
     * the last time it was dismissed it was dismissed in different cycle
     */
    fun shouldShowSelfAssessment(activeChangeLogEndTime: Calendar?): Boolean {
        // The result is false only when the stored end date equals the active one and is still
        // after now. For example, a card dismissed for a cycle ending tomorrow stays hidden until
        // that end date passes, and a new cycle end date shows it again at once.
        val lastDismissedSelfAssessmentEndDate = lastSelfAssessmentEndDate
        val hasAssessmentEnded = if (lastDismissedSelfAssessmentEndDate != null) {
            lastDismissedSelfAssessmentEndDate.isAfterNow()
        } else {
            false
        }
        // Calendar equality compares the instant and the calendar settings, so two dates with the
        // same time but a different time zone count as different here.
        return this.lastSelfAssessmentEndDate != activeChangeLogEndTime || !hasAssessmentEnded
    }

    /**
     * Team Review should show when the assessment was never dismissed or
     * the last time it was dismissed it was dismissed in different cycle
     */
    fun shouldShowTeamAssessment(activeChangeLogEndTime: Calendar?): Boolean {
        // Same rule as shouldShowSelfAssessment, but applied to the stored team dismissal date.
        val lastDismissedTeamAssessmentEndDate = lastTeamAssessmentEndDate
        val haseAssessmentEnded = if (lastDismissedTeamAssessmentEndDate != null) lastDismissedTeamAssessmentEndDate.isAfterNow() else false
        return this.lastTeamAssessmentEndDate != activeChangeLogEndTime || !haseAssessmentEnded
    }

    fun getAreAnnouncementsEnabled() = isEmployeeFeatureAvailable("ANNOUNCEMENTS_ACCESS")
    fun getAreCelebrationsEnabled() = isEmployeeFeatureAvailable("CELEBRATIONS")
    fun getCanUserRequestSupport() = isEmployeeFeatureAvailable("CAN_REQUEST_SUPPORT")
    /**
     * Returns the first filter whose value matches, or null when none does.
     */
    fun getDirectoryFilterData(value: String): DirectoryFilter? = currentDirectoryFilters.find { it.value == value }
    /**
     * A missing entry for the current employee counts as not dismissed.
     */
    fun getHasDismissedWelcomeChecklistCard(): Boolean = hasDismissedWelcomeChecklist[currentEmployeeId] ?: false

    /**
     * With a blank currentEmployeeId the flag is stored under that blank key.
     */
    fun setDismissWelcomeChecklistCard() {
        hasDismissedWelcomeChecklist[currentEmployeeId] = true
    }

    // Reads the cached values once so they are loaded before later access.
    fun initialize() {
        // Each bare read calls the property's getter, which is the only effect of these lines.
        currentEmployeeFeatures
        currentUserId
        currentEmployeeId
    }

    // Sets the preference for showing AskHR announcements
    fun setAskHrAnnouncementPreferences(shouldShow: Boolean) {
        showAskHrAnnouncements = shouldShow
    }

    // HOME
    val isHomeEnabled: Boolean get() = true

    // APPLICANT TRACKING SYSTEM
    val isATSEnabled get() = if (isCurrentUserAnEmployee) isEmployeeFeatureAvailable("ATS_ACCESS") else false

    // ASK HR
    val isAskHREnabled get() = isCompanyFeatureAvailable("ASK_HR")

    // COMPANY FILES
    val isCompanyFilesEnabled get() = isEmployeeFeatureAvailable("FILES")

    // COMPANY TIME TRACKING
    val isCompanyTimeTrackingEnabled get() = isCompanyFeatureAvailable("TIME_TRACKING_MOBILE")

    // DIRECTORY
    val isDirectoryEnabled get() = isEmployeeFeatureAvailable("COMPANY_DIRECTORY")

    // EMPLOYEE TIME TRACKING
    val isEmployeeTimeTrackingEnabled get() = isEmployeeFeatureAvailable("EMPLOYEE_TIME_TRACKING_ENABLED")

    // PAYROLL
    val isPayrollEnabled get() = if (isCurrentUserAnEmployee) isEmployeeFeatureAvailable("PAY_STUBS_AVAILABLE") else false

    // PAYROLL QUICKBOOKS_PAYROLL
    val isQuickBooksPayrollEnabled get() = isCompanyAppAvailable("QUICKBOOKS_PAYROLL")

    // PAYROLL TRAX_PAYROLL
    val isTraxPayrollEnabled get() = isCompanyAppAvailable("TRAX_PAYROLL")

    // PERFORMANCE
    val isPerformanceEnabled get() = isCompanyFeatureAvailable("PERFORMANCE_REVIEWS")

    // PTO
    val isPTOEnabled get() = isCompanyFeatureAvailable("PTO")

    // TOTAL REWARDS
    val isTotalRewardsEnabled get() = isCompanyFeatureAvailable("TOTAL_REWARDS")

    // WHOS OUT
    val isWhosOutEnabled get() = isEmployeeFeatureAvailable("DASHBOARD_WHOS_OUT")

    // REQUEST TIME OFF
    val isRequestTimeOffEnabled get() = isEmployeeFeatureAvailable("REQUEST_PTO")

    /**
     * Blank covers both the empty default and a value of only whitespace.
     */
    val isCurrentUserAnEmployee: Boolean
        get() = !currentEmployeeId.isBlank()

    /**
     * These role checks return the strings "yes" or "no", not a Boolean.
     */
    fun isUserPayrollAdminRole() = if (isEmployeeFeatureAvailable("IS_PAYROLL_ADMIN")) "yes" else "no"

    fun isUserManagerRole() = if (isEmployeeFeatureAvailable("IS_MANAGER")) "yes" else "no"

    fun isUserAdminRole() = if (isEmployeeFeatureAvailable("IS_ADMIN")) "yes" else "no"

    val isEmployeeCircleUpdateNeeded: Boolean
        get() = isCurrentUserAnEmployee && (currentEmployeeCircle == null || lastCircleUpdate == null || lastCircleUpdate?.isToday() == false)

    /**
     * Does nothing when currentEmployee is null; otherwise each listed field is overwritten with
     * the metadata value as given.
     */
    fun updateCurrentEmployeeWithMetaData(metaData: EmployeeMetaData) {
        EmployeeStore.currentEmployee?.displayFirstName = metaData.displayFirstName
        EmployeeStore.currentEmployee?.lastName = metaData.lastName
        EmployeeStore.currentEmployee?.photoUrl = metaData.photoUrl
        EmployeeStore.currentEmployee?.jobTitle = metaData.jobTitle
        EmployeeStore.currentEmployee?.location = metaData.location
        EmployeeStore.currentEmployee?.pronouns = metaData.pronouns
    }

}
