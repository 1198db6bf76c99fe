/*
 * Fetches company and employee features at the same time, stores the results and reports whether
 * both fetches succeeded and whether either list changed. The two update methods run concurrently
 * on the IO dispatcher; each snapshots its store, calls its service synchronously, writes the
 * response into the store and compares it with the snapshot. A failed fetch is reported to the
 * application rather than thrown.
 */
package app.download

import app.analytics2.AnalyticsEvents
import app.extensions.doAsync
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.CompanyFeature
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.EmployeeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class FeaturesRepository {
    fun downloadFeatures(callback: (succeeded: Boolean, featuresChanged: Boolean) -> Unit) {
        doAsync {
            // runBlocking holds this background block until both fetches finish, so the callback
            // runs once with combined results. For example, company (true, false) and employee
            // (false, true) give callback(false, true).
            runBlocking {
                val companyCheck = async(Dispatchers.IO) { updateCompanyFeatures() }
                val employeeCheck = async(Dispatchers.IO) { updateEmployeeFeatures() }

                val (companySucceeded, companyChanged) = companyCheck.await()
                val (employeeSucceeded, employeeChanged) = employeeCheck.await()

                val succeeded = companySucceeded && employeeSucceeded
                val changed = companyChanged || employeeChanged

                callback(succeeded, changed)
            }
        }
    }

    fun hasFeatures(): Boolean {
        // True when company features exist and, for a user who is an employee, employee features
        // exist too; a non-employee needs only company features.
        return !CompanyStore.companyFeatures.isEmpty() && (!EmployeeStore.isCurrentUserAnEmployee || !EmployeeStore.currentEmployeeFeatures.isEmpty())
    }

    private fun featuresChanged(
        oldFeatures: List<CompanyFeature>,
        newFeatures: List<CompanyFeature>,
    ): Boolean {
        // A size difference alone counts as a change; otherwise each old item is checked against
        // the new item at the same index, so order matters.
        if (oldFeatures.size != newFeatures.size) {
            return true
        }
        oldFeatures.forEachIndexed { index, companyFeature ->
            if (!companyFeature.matches(newFeatures[index])) {
                return true
            }
        }
        return false
    }

    private fun updateCompanyFeatures(): Pair<Boolean, Boolean> {
        // The copy is taken before the fetch so the comparison still sees the old contents if the
        // store's list is changed in place.
        val beforeFeatures = CompanyStore.companyFeatures.toMutableList()
        try {
            val company = ServiceFactory.metaService.getCompanyFeatures().execute()
            if (company.isSuccessful) {
                CompanyController.store.updateCompanyBasicFeatures(company.body()!!)
                val changed = featuresChanged(beforeFeatures, CompanyStore.companyFeatures)
                return true to changed
            } else {
                val error =
                    Error("Company features update check failed: ${company.code()} | ${company.message()}")
                BaseApplication.getInstance().reportError(error)
            }
        } catch (t: Throwable) {
            BaseApplication.getInstance().reportError(t)
        }
        // Every failure path returns (false, true), so an error also reports the features as
        // changed.
        return false to true
    }

    private fun updateEmployeeFeatures(): Pair<Boolean, Boolean> {
        val beforeFeatures = EmployeeStore.currentEmployeeFeatures.toMutableList()
        try {
            val employee = ServiceFactory.employeeService.getCurrentEmployeeFeatures().execute()
            if (employee.isSuccessful) {
                EmployeeStore.currentEmployeeFeatures = employee.body()!!
                val changed = featuresChanged(beforeFeatures, EmployeeStore.currentEmployeeFeatures)
                // User properties are sent only when the employee's features actually differ.
                if (changed) {
                    AnalyticsEvents.sendUserProperties()
                }
                return true to changed
            } else {
                val error =
                    Error("Employee features update check failed: ${employee.code()} | ${employee.message()}")
                BaseApplication.getInstance().reportError(error)
            }
        } catch (t: Throwable) {
            BaseApplication.getInstance().reportError(t)
        }
        return false to true
    }

}
