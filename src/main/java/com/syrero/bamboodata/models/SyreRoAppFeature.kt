package com.syrero.bamboodata.models

import com.syrero.bamboodata.StringRes

/**
 *  SyreRo app features, each with its feature name and label resource.
 */
enum class SyreRoAppFeature constructor(
    val featureName: String,
    @androidx.annotation.StringRes val labelResourceId: Int
) {
    /**
     * featureName is a key separate from the constant name, so the two may differ, e.g. Personal
     * uses "personalTab" and AskSyreRo uses "askHR".
     */
    Personal("personalTab", StringRes.labelPersonal),
    Job("jobTab", StringRes.labelJob),
    Timesheet("timesheet", StringRes.labelTimesheet),
    TimeOff("timeOff", StringRes.labelTimeOff),
    EmergencyContact("emergencyContact", StringRes.labelEmergencyContact),
    EmployeeDocuments("employeeDocuments", StringRes.labelEmployeeDocuments),
    Notes("notesTab", StringRes.labelNotes),
    PayInfo("payInfo", StringRes.labelPayInfo),
    Benefits("benefits", StringRes.labelBenefits),
    Performance("performance", StringRes.labelPerformance),
    Custom("customTabs", StringRes.labelCustom), // Custom Tabs
    Inbox("inbox", StringRes.labelInbox),
    Directory("directory", StringRes.labelDirectory),
    CompanyFiles("companyFiles", StringRes.labelCompanyFiles),
    CompanyLinks("companyLinks", StringRes.labelCompanyLinks),
    Hiring("hiring", StringRes.labelHiring),
    Calendar("calendar", StringRes.labelCalendar),
    AskSyreRo("askHR", StringRes.labelAskSyreRo),
    Login("login", StringRes.labelLogin),
    /**
     * All follows with -1 instead of a label resource, so code reading labelResourceId must check
     * for it.
     */
    EmployeeCommunity("employeeCommunity", StringRes.labelEmployeeCommunity),

    // No label resource
    All("all", -1)
}
