/*
 * Answers questions about the signed-in user through EmployeeStore: their ids, whether they are an
 * employee, whether a given person is them, and whether a named feature is enabled. Each feature
 * check picks the type string for its FeatureType and searches the store's current feature list.
 */
package com.syrero.bamboodata.controllers

import app.extensions.LazyValueDelegate
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.stores.EmployeeStore

object EmployeeController {
    val store = EmployeeStore
    val canSeeAllInboxItems by LazyValueDelegate { isEmployeeFeatureAvailable("CAN_SEE_ALL_INBOX_ITEMS") }

    private fun isFeatureAvailable(feature: String?, featureType: FeatureType): Boolean {
        val type = when (featureType) {
            FeatureType.CompanyFeature -> "COMPANY_FEATURE"
            FeatureType.EmployeeFeature -> "EMPLOYEE_FEATURE"
            FeatureType.CompanyApp -> "COMPANY_APP"
        }

        // Takes the first entry whose type matches and whose config value equals the feature name.
        val availableFeature = store.currentEmployeeFeatures.firstOrNull { it.type == type && it.config?.value == feature }

        // Gives false when no entry matches or when enabled is null.
        return availableFeature?.config?.enabled ?: false
    }

    val currentEmployeeId
        get() = store.currentEmployeeId

    val currentUserId
        get() = store.currentUserId

    val isCurrentUserAnEmployee
        get() = store.isCurrentUserAnEmployee

    fun isCompanyAppAvailable(feature: String): Boolean {
        return isFeatureAvailable(feature, FeatureType.CompanyApp)
    }
    fun isCompanyFeatureAvailable(feature: String): Boolean {
        return isFeatureAvailable(feature, FeatureType.CompanyFeature)
    }
    fun isEmployeeFeatureAvailable(feature: String): Boolean {
        return isFeatureAvailable(feature, FeatureType.EmployeeFeature)
    }

    fun isCurrentUser(person: Person?): Boolean {
        return when {
            // employeeId is checked before userId. Each id becomes the decimal text of its Int
            // value before being compared with the stored id.
            person?.employeeId != null -> person?.employeeId?.toInt().toString() == currentEmployeeId
            person?.userId != null     -> person?.userId?.toInt().toString() == currentUserId

            else -> false
        }
    }

    private enum class FeatureType {
        CompanyFeature,
        CompanyApp,
        EmployeeFeature
    }
}
