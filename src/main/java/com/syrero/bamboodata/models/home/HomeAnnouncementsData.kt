/*
 * Pairs an announcement count with employee community data, kept only while CompanyStore reports
 * the widget as enabled.
 */
package com.syrero.bamboodata.models.home

import com.syrero.bamboodata.stores.CompanyStore

data class HomeAnnouncementsData(
        val announcementCount: Int?,
        val employeeCommunityHomeData: EmployeeCommunityHomeData?
) {
    companion object {
        fun create(announcementCount: Int?, ecData: EmployeeCommunityHomeData?): HomeAnnouncementsData {
            return when {
                CompanyStore.isEmployeeCommunityWidgetEnabled -> {
                    // With the widget on, null ecData is replaced by a default-constructed
                    // instance, so the field is never null.
                    if(ecData != null) HomeAnnouncementsData(announcementCount, ecData)
                    else HomeAnnouncementsData(announcementCount, EmployeeCommunityHomeData())
                }
                else -> HomeAnnouncementsData(announcementCount, null)
            }
        }
    }
}
