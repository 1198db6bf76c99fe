/*
 * Models the home summary response with one nullable field per section; SerializedName maps the
 * completeFeedback and employeeWellbeing keys onto feedback and wellbeing. Its methods derive
 * views from this data: whether inbox sections have pending items, the announcements payload, and
 * calendar entries filled from the persons list.
 */
package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.enps.EnpsResponse
import com.syrero.bamboodata.models.performance.assessments.AssessmentsHomeData
import com.syrero.bamboodata.models.timeOff.TimeOffHomeData
import com.syrero.bamboodata.models.wellbeing.WellbeingSurveyData
import com.google.gson.annotations.SerializedName

data class HomeSummaryResponse(
    val signature: HomeCountData?,
    val timeOff: TimeOffHomeData?,
    val timesheet: HomeCountData?,
    val onboarding: HomeCountData?,
    val offboarding: HomeCountData?,
    val announcement: HomeCountData?,
    val companyLinks: HomeCountData?,
    val calendar: CalendarSummaryData?,
    val persons: List<Person>?,
    val enps: EnpsResponse?,
    val benefits: List<BenefitEnrollmentWindow>?,
    val assessments: AssessmentsHomeData?,
    @SerializedName("completeFeedback") val feedback: HomeCountData?,
    @SerializedName("employeeWellbeing") val wellbeing: WellbeingSurveyData?,
    val employeeCommunity: EmployeeCommunityHomeData?,
    val hiring: HiringHomeData?
) {
    /**
     * Null sections or counts become 0, so a timesheet count of 2 with every other section null
     * returns true.
     */
    fun getHasInboxItems(): Boolean {
        return (signature?.count ?: 0) > 0 ||
            (timeOff?.count ?:0) > 0 ||
            (timesheet?.count ?: 0) > 0 ||
            (onboarding?.count ?: 0) > 0 ||
            (offboarding?.count ?: 0) > 0 ||
            (feedback?.count ?: 0) > 0
    }
    /**
     * A null announcement section passes a null count on.
     */
    fun getHomeAnnouncementsData() : HomeAnnouncementsData =
            HomeAnnouncementsData.create(announcement?.count, employeeCommunity)

    fun populatePersons() {
        // Does nothing when calendar is null; persons itself may be null.
        calendar?.populatePersons(persons)
    }
}
