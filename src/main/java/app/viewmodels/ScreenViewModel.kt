/*
 * Drives the loading screen through three observable visibilities that data binding reads. Each
 * call sets all three together with one visible, so splash, no-access view and content never show
 * at once. Startup state and company colour pass straight through from the navigator and
 * CompanyController.
 */
package app.viewmodels

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.startup.StartupState

/**
 * The loading screen's state: the splash while the start-up runs, the no-access view when it
 * fails, the content when it is done or an update is required.
 */
class ScreenViewModel : ViewModel() {
    /**
     * One navigator per view model; startupState, retry and logout all go through it.
     */
    private val navigator = BaseApplication.getInstance().createNavigator()

    val splashVisibility = ObservableField(View.VISIBLE)
    val noAccessVisibility = ObservableField(View.GONE)
    val contentVisibility = ObservableField(View.GONE)

    val startupState: LiveData<StartupState> get() = navigator.startupStateData
    val backgroundColor: LiveData<Int> get() = CompanyController.companyColorData

    private fun show(splash: Boolean, noAccess: Boolean, content: Boolean) {
        splashVisibility.set(if (splash) View.VISIBLE else View.GONE)
        noAccessVisibility.set(if (noAccess) View.VISIBLE else View.GONE)
        contentVisibility.set(if (content) View.VISIBLE else View.GONE)
    }

    fun onStartupComplete() = show(splash = true, noAccess = false, content = false)

    fun onAccessDenied() = show(splash = false, noAccess = true, content = false)

    fun onForceUpdateShown() = show(splash = false, noAccess = false, content = true)

    fun onRetry() {
        // Splash first, so the no-access view is gone while the navigator runs the start-up again.
        show(splash = true, noAccess = false, content = false)
        navigator.retryStartup()
    }

    fun onLogout() = navigator.abortLocalAuth()
}
