/*
 * Each constant carries a key string that differs from its name, for example TIME_OFF holds
 * TimeOffRequests and FEEDBACK holds PerformanceFeedback.
 */
package com.syrero.bamboodata.api.services

enum class DeviceFeatures(val key: String) {
  ANNOUNCEMENTS("Announcements"),
  TIME_OFF("TimeOffRequests"),
  TIMESHEETS("Timesheets"),
  ONBOARDING("Onboarding"),
  OFFBOARDING("Offboarding"),
  PAYROLL("Payroll"),
  ESIGNATURE("eSignatures"),
  CELEBRATIONS("Celebrations"),
  FEEDBACK("PerformanceFeedback"),
  EMPLOYEE_COMMUNITY_POST("EmployeeCommunityPost"),
}
