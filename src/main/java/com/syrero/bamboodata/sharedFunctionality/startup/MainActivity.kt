/*
 * Drives app start-up from a StartupViewModel. It saves incoming intents, observes the startup
 * state, one-shot actions, snackbars, background colour and OAuth responses, and reacts by
 * swapping a splash view with the fragment container, popping the authManager back stack, or
 * starting a PIN or biometric check. Results of those checks go back into the view model, which
 * then emits the next state. The Ready state runs onLoginComplete and dispatches any pending
 * notification navigation. It also keeps the toolbar's left and right button listeners and decides
 * what a back press runs; none of the observers act until loadViewModelData has registered them.
 */
package com.syrero.bamboodata.sharedFunctionality.startup

import login.StartupViewModel
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.R
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.baseClasses.BaseActivity
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.models.startup.StartupActionRequest
import com.syrero.bamboodata.models.startup.StartupSnackbarRequest
import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.sharedFunctionality.authentication.PinActivity
import com.syrero.bamboodata.sharedUI.components.BambooToolbar
import app.download.Event
import app.download.Status2
import java.lang.ref.WeakReference
import app.extensions.delay
import app.extensions.navigateIfValid
import app.extensions.restartActivity
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.analytics2.PendoTracker
import app.auth2.AuthStatus
import app.auth2.AuthStatusListener
import app.auth2.BiometricAuthenticator

/**
 * Abstract base class for any Activity that requires authentication,
 * PIN-locking, and biometric auth. Provides a standardized login flow,
 * optional toolbar management, and shared fragment container.
 *
 * Inheritors must implement fragment and authentication wiring,
 * but base behavior is handled here.
 */
abstract class MainActivity : BaseActivity(), AuthStatusListener {

    abstract val toolbar: BambooToolbar?
    abstract val toolbarStyleRes: Int
    protected abstract val backgroundColorRes: Int
    protected abstract val fragmentContainer: FragmentContainerView?
    protected abstract val splashContainer: ViewGroup?
    abstract val leftButton: ImageView
    abstract val rightButton: ImageView
    abstract val buttonContainer: LinearLayout
    abstract val searchField: EditText
    abstract val notification: NavDirections?
    protected abstract val placeholderId: Int
    /**
     * The session checks below read this controller's back stack, and start-up resets pop or
     * replace its graph.
     */
    abstract val authManager: NavController

    protected abstract fun onLoginComplete()

    abstract fun isSearchEnabled(): Boolean

    abstract fun isHiringEnabled(): Boolean

    /**
     * Created lazily by viewModels(), scoped to this activity and kept across configuration
     * changes.
     */
    protected open val startupViewModel: StartupViewModel by viewModels()
    /**
     * Read only by updateViewVisibility; true shows the splash and hides the fragment container.
     */
    private var splashVisible = false
    /**
     * Run by onBackPressed only while isAlsoBackAction is false.
     */
    private var backListener: (() -> Unit)? = null

    /**
     * Destination whose presence on the authManager back stack is taken as having content loaded.
     */
    private val contentLayoutId: Int
        get() = R.id.navHost

    companion object {
        private const val ORIGINAL_CREATE_KEY = "isOriginalCreate"
        private const val FILLED_INTENT_KEY = "filledIntent"
    }

    /**
     * Lets saveIntent store the launching intent only while true; onCreate clears it after its
     * first save, and it is written to and read from the saved state bundle.
     */
    private var isOriginalCreate = true
    /**
     * When true, a back press runs leftButtonListener; when false it runs backListener instead.
     */
    private var isAlsoBackAction = true
    /**
     * Default back behaviour: on API 34 and later it goes through the back dispatcher, swallowing
     * any Error, and on older versions it calls the superclass onBackPressed. Calling the
     * superclass skips this class's onBackPressed override, so the press does not loop back into
     * this listener.
     */
    private var leftButtonListener: () -> Unit = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                super.onBackPressedDispatcher.onBackPressed()
            } catch (e: Error) {

            }
        } else {
            super.onBackPressed()
        }
    }

    private var rightButtonListener: () -> Unit = {}
    private var noopListener: () -> Unit = {}

    /**
     * With delayed set, the content stays hidden for 200 ms before the splash is removed.
     */
    private fun hideSplash(delayed: Boolean) {
        if (delayed) {
            delay(200) {
                splashVisible = false
                updateViewVisibility()
            }
        } else {
            splashVisible = false
            updateViewVisibility()
        }
    }

    /**
     * getBackStackEntry throws IllegalArgumentException when the destination is not on the back
     * stack. In that case this falls back to comparing the current destination id with
     * backgroundColorRes.
     */
    private fun hasValidSession(): Boolean {
        return try {
            authManager.getBackStackEntry(contentLayoutId)
            true
        } catch (e: IllegalArgumentException) {
            authManager.currentDestination?.id == backgroundColorRes
        }
    }

    /**
     * True only when contentLayoutId is missing from the back stack; unlike hasValidSession it has
     * no fallback check.
     */
    private fun hasNoSession(): Boolean {
        return try {
            authManager.getBackStackEntry(contentLayoutId)
            false
        } catch (e: IllegalArgumentException) {
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = this.intent
        // Runs before isOriginalCreate is cleared, so the first create stores its launching
        // intent.
        saveIntent(false, intent)

        isOriginalCreate = false

        // Logout from elsewhere in the app goes through onBackPressed, so it follows whatever
        // left-button routing is set at that time.
        BaseApplication.getInstance().setLogoutAction {
            onBackPressed()
        }
    }

    override fun onRestoreState(inState: Bundle?) {
        super.onRestoreState(inState)
        // A null bundle keeps the current value; a bundle without the key yields false.
        isOriginalCreate = inState?.getBoolean(ORIGINAL_CREATE_KEY) ?: isOriginalCreate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the action so the application no longer holds a lambda that refers to this
        // activity.
        BaseApplication.getInstance().setLogoutAction {}
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // New intents are always stored, whatever isOriginalCreate holds.
        saveIntent(true, intent)
    }

    override fun onResume() {
        super.onResume()
        // A stored intent is first offered as a notification, and only if it is not one does the
        // view model handle it. It is cleared in both cases. With no stored intent, the startup
        // state is checked again.
        startupViewModel.pendingIntent()?.let { intent ->
            if (!handleIntentNotification(intent)) startupViewModel.handleIntent(intent)
            startupViewModel.clearIntent()
        } ?: startupViewModel.checkStartupState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ORIGINAL_CREATE_KEY, isOriginalCreate)
    }

    /**
     * Optional: inheritors can return a NavDirections
     * that should be navigated to as a notification.
     */
    protected open fun getNotificationFromIntent(intent: Intent): NavDirections? = null

    /**
     * The directions are stored first. If start-up is already Ready they are used now; otherwise
     * the re-check leads to onStartupReady, which dispatches them after its 200 ms delay.
     */
    private fun handleNotification(navDirections: NavDirections) {
        startupViewModel.setNotification(navDirections)
        if (startupViewModel.startupState.value == StartupState.Ready) {
            dispatchPendingNotification()
        } else {
            startupViewModel.checkStartupState()
        }
    }

    private fun dispatchPendingNotification() {
        startupViewModel.pendingNavigation()?.let { navDirections ->
            startupViewModel.clearPendingNavigation()
            authManager.navigateIfValid(navDirections)
        }
    }

    /**
     * SSO responses are only peeked at and then ignored here. A non-SSO response with SUCCESS
     * status records the login with its request type and restarts the startup check through
     * onLoginFinished.
     */
    private fun onOAuthResponse(event: Event<ParsedOAuthResponse>?) {
        val isSso = event?.peekContent()
            ?.data
            ?.requestType
            ?.isAnySso() == true
        if (isSso) return
        event?.getContentIfStatus(Status2.SUCCESS)?.let {
            val requestType = it.data?.requestType
            AnalyticsEvents.trackLoginSuccess(requestType)
            onLoginFinished()
        }
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity is started.
     */
    private val pinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    private fun onActivityResult(result: ActivityResult) {
        // RESULT_OK counts as success and RESULT_FIRST_USER as a cancel; any other code, including
        // RESULT_CANCELED, counts as a failure.
        when (result.resultCode) {
            Activity.RESULT_OK -> startupViewModel.onAuthSuccess()
            Activity.RESULT_FIRST_USER -> startupViewModel.onAuthCancel()
            else -> startupViewModel.onAuthFailure()
        }
    }

    private fun resetLoginFlow() {
        // Pops back to the content destination and keeps it, because inclusive is false; the
        // splash then shows for 200 ms.
        authManager.popBackStack(contentLayoutId, false)
        showSplash()
        hideSplash(true)
    }

    private fun resetAppUi() {
        // Replaces the navigation graph before the activity is restarted.
        authManager.setGraph(placeholderId)
        restartActivity()
    }

    private fun saveIntent(isNewIntent: Boolean, intent: Intent) {
        logMessage("saveIntent $isNewIntent, $isOriginalCreate")
        if (isOriginalCreate || isNewIntent) {
            startupViewModel.saveIntent(intent)
        }
    }

    private fun applyBackgroundColor(color: Int) {
        fragmentContainer?.setBackgroundColor(color)
        toolbar?.applyCompanyColor(this)
    }

    private fun clearCaches() {
        PendoTracker.startSession()
        PendoTracker.flushQueue()
    }

    private fun showBiometricPrompt() {
        // The activity is passed through a WeakReference; the outcome arrives in onAuthStatus.
        BiometricAuthenticator().authenticate(WeakReference(this), getString(R.string.auth_reason))
    }

    private fun handleIntentNotification(intent: Intent): Boolean {
        val notification = getNotificationFromIntent(intent)
        return if (notification != null) {
            handleNotification(notification)
            true
        } else {
            false
        }
    }

    /**
     * FAIL and CANCEL both count as failure here, whereas a cancelled PIN screen calls
     * onAuthCancel; every other status is ignored.
     */
    override fun onAuthStatus(status: AuthStatus) {
        logMessage("bioRes ${status::class.java.simpleName}")
        when (status) {
            AuthStatus.SUCCESS -> startupViewModel.onAuthSuccess()
            AuthStatus.FAIL, AuthStatus.CANCEL -> startupViewModel.onAuthFailure()
            else -> {}
        }
    }

    private fun onStartupStateChanged(state: StartupState) {
        logMessage("state ${state::class.java.simpleName}")
        // Only Ready and LoggedOut lead to content; every other state, LoggedIn included, keeps
        // the splash up.
        when (state) {
            StartupState.LoggedIn -> showSplash()
            StartupState.Ready -> onStartupReady()
            StartupState.LoggedOut -> onLoggedOut()
            else -> showSplash()
        }
    }

    private fun launchPinActivity() {
        // The outcome comes back through pinLauncher to onActivityResult.
        Intent(this, PinActivity::class.java)
            .apply { putExtra("pinAction", 2) }
            .also(pinLauncher::launch)
    }

    private fun updateViewVisibility() {
        if (splashVisible) {
            splashContainer?.visibility = View.VISIBLE
            fragmentContainer?.visibility = View.GONE
        } else {
            fragmentContainer?.visibility = View.VISIBLE
            splashContainer?.visibility = View.GONE
        }
    }

    /**
     * Pops back to backgroundColorRes only if the content destination is on the back stack. The
     * splash is hidden and then shown again at once, so it stays visible. Login completion and
     * notification dispatch run 200 ms later, and content appears after a further 200 ms: about
     * 400 ms after Ready.
     */
    private fun onStartupReady() {
        if (!hasNoSession()) {
            authManager.popBackStack(backgroundColorRes, false)
        }
        clearCaches()
        hideSplash(false)
        showSplash()
        delay(200) {
            onLoginComplete()
            dispatchPendingNotification()
            hideSplash(true)
        }
    }

    /**
     * With a session, content shows at once; otherwise the stack is popped to backgroundColorRes
     * and content appears after 200 ms.
     */
    private fun onLoggedOut() {
        if (hasValidSession()) {
            hideSplash(false)
        } else {
            authManager.popBackStack(backgroundColorRes, false)
            hideSplash(true)
        }
    }

    private fun onStartupAction(action: OnceValue<StartupActionRequest>) {
        // takeOnce yields the request a single time; a null or unmatched value falls to the else
        // branch and is ignored.
        val request = action.takeOnce()
        logMessage("act $request")
        when (request) {
            StartupActionRequest.ResetLogin -> resetLoginFlow()
            StartupActionRequest.ResetAppUI -> resetAppUi()
            StartupActionRequest.CheckBiometric -> showBiometricPrompt()
            StartupActionRequest.CheckPin -> launchPinActivity()
            else -> {}
        }
    }

    private fun showStartupSnackbar(snackbar: OnceValue<StartupSnackbarRequest>) {
        // Each snackbar request is consumed once, so the same message is not shown a second time.
        snackbar.takeOnce()?.let { request ->
            when (request) {
                StartupSnackbarRequest.NotifyDataFailure ->
                    showSnackbarMessage(getString(R.string.dialog_message_load_data_failed))

                StartupSnackbarRequest.NotifyDeepLinkCompanyMismatch ->
                    showSnackbarMessage(getString(R.string.deep_link_error_mismatched_company))

                StartupSnackbarRequest.NotifyDeepLinkUserMismatch ->
                    showSnackbarMessage(getString(R.string.deep_link_error_mismatched_user))

                else -> {}
            }
        }
    }

    /**
     * Kept as fields so each LiveData gets one fixed observer instance.
     */
    private val backgroundColorData = Observer<Int> { applyBackgroundColor(it) }
    private val startupStateData = Observer<StartupState> { onStartupStateChanged(it) }
    private val startupActionData = Observer<OnceValue<StartupActionRequest>> { onStartupAction(it) }
    private val startupSnackbarData = Observer<OnceValue<StartupSnackbarRequest>> { showStartupSnackbar(it) }
    private val oauthResponseData = Observer<Event<ParsedOAuthResponse>> { onOAuthResponse(it) }

    /**
     * All five observers follow this activity's lifecycle, so updates stop when it is destroyed.
     */
    override fun loadViewModelData() {
        super.loadViewModelData()
        startupViewModel.startupState.observe(this, startupStateData)
        startupViewModel.startupActions().observe(this, startupActionData)
        startupViewModel.startupSnackbars().observe(this, startupSnackbarData)
        startupViewModel.backgroundColor.observe(this, backgroundColorData)
        startupViewModel.oauthResponses().observe(this, oauthResponseData)
    }

    /**
     * The splash covers the screen until the state that follows the re-check either reveals
     * content or asks for PIN or biometric unlock.
     */
    fun onLoginFinished() {
        logMessage("onLoginFinished")
        showSplash()
        startupViewModel.checkStartupState()
    }

    /**
     * Clears the session; the LoggedOut startup state that follows takes the app back to login.
     */
    fun logout() {
        BaseApplication.getInstance().logout()
    }

    /**
     * Whether settings offers the notification switch; an app without push support overrides this.
     */
    open fun canShowNotificationSettings(): Boolean = true

    fun setToolbarVisible(visible: Boolean) {
        toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    abstract fun setSearchVisible(show: Boolean)

    /**
     * True while the start-up waits for the PIN or biometric unlock.
     */
    val isPinRequired: Boolean
        get() = startupViewModel.startupState.value == StartupState.ProcessingLocalAuth

    fun setToolbarTitle(input: String?) {
        toolbar?.setTitle(input)
    }

    fun setTitleRes(@StringRes resId: Int) {
        setTitleText(getString(resId))
    }

    fun setTitleText(input: String) {
        toolbar?.setTitle(input)
    }

    fun getRightButtonListener() = rightButtonListener
    fun getLeftButtonListener() = leftButtonListener

    /**
     * Restores the default back behaviour and the Back content description. It does not clear a
     * backListener set earlier.
     */
    fun setupToolbar() {
        isAlsoBackAction = true
        leftButtonListener = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    super.onBackPressedDispatcher.onBackPressed()
                } catch (e: Error) {

                }
            } else {
                super.onBackPressed()
            }
        }

        toolbar?.mainToolbar?.setNavigationContentDescription(getString(R.string.back))
    }

    abstract fun setupHiringOnHome(isHiringFromHome: Boolean)

    fun setHiringFromHome(isHiringFromHome: Boolean) {
        setupHiringOnHome(isHiringFromHome)
    }

    fun setDefaultLeftButtonListener(listener: () -> Unit) {
        // The listener also handles back presses, and any separate backListener is removed.
        setLeftButtonListener(listener, true, null)
    }

    /**
     * With isAlsoBackAction false, the toolbar button runs listener while back presses run
     * backListener. A null contentDescription falls back to the Back string.
     */
    fun setLeftButtonListener(
        listener: () -> Unit,
        isAlsoBackAction: Boolean,
        backListener: (() -> Unit)?,
        contentDescription: String? = null
    ) {
        leftButtonListener = listener
        this.backListener = backListener
        this.isAlsoBackAction = isAlsoBackAction

        toolbar?.mainToolbar?.setNavigationContentDescription(
            contentDescription ?: getString(R.string.back)
        )
    }

    fun setRightButtonListener(listener: () -> Unit) {
        rightButtonListener = listener
    }

    abstract fun addSearchWatcher(watcher: TextWatcher)

    /**
     * The routing depends on the last call to setupToolbar or to setLeftButtonListener.
     */
    override fun onBackPressed() {
        if (isAlsoBackAction) {
            leftButtonListener()
        } else {
            backListener?.invoke() ?: noopListener
        }
    }

    fun showSplash() {
        // Stays visible until the next hideSplash call.
        splashVisible = true
        updateViewVisibility()
    }

    abstract fun initViews2()
}
