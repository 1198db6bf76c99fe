package app.download

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.deeplinks.DeepLinkStatus
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.models.OAuthLoginResponseBody
import com.syrero.bamboodata.api.services.GetLoginMethodsResponse
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.models.startup.RemoteAuthFailureType
import com.syrero.bamboodata.models.startup.StartupActionRequest
import com.syrero.bamboodata.models.startup.StartupSnackbarRequest
import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.sharedFunctionality.deepLinks.DeepLinkType
import com.syrero.bamboodata.sharedFunctionality.deepLinks.DeepLinkValidator
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.PreLoginStore
import com.syrero.bamboodata.stores.StartupStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [StartupManager] handles the flow of app startup: deep link processing, remote
 * authentication (refreshing current credentials with remote servers), fetching data
 * from servers, and processing the final result of the startup flow.
 */
class StartupManager(startupDownloadManager: DataDownloader) {

    private val downloadManager = startupDownloadManager

    /**
     * This is the store's LiveData, not a copy, so every instance observes the same state.
     */
    val startupStateData: MutableLiveData<StartupState> = StartupStore.startupStateData

    val actionData: MutableLiveData<OnceValue<StartupActionRequest>>
        get() = sharedActionData

    val snackbarData: MutableLiveData<OnceValue<StartupSnackbarRequest>>
        get() = sharedSnackbarData

    companion object {
        // Shared between all instances; accessed through [actionData] and [snackbarData].
        private val sharedActionData = MutableLiveData<OnceValue<StartupActionRequest>>()
        private val sharedSnackbarData = MutableLiveData<OnceValue<StartupSnackbarRequest>>()
    }

    //////////////////////////////////////
    //// LiveData Actions and History
    //////////////////////////////////////

    /**
     * Post a [StartupActionRequest] (wrapped in a [OnceValue]) to [actionData] so any
     * interested party can act on it.
     *
     * @param actionRequest
     */
    private fun postAction(actionRequest: StartupActionRequest) {
        val action = OnceValue(actionRequest)
        // Assigning value on MutableLiveData is only allowed on the main thread.
        actionData.value = action
    }

    ///////////////////////////////////////////
    //// Actions based on results from steps
    ///////////////////////////////////////////

    /**
     * Post a [ResetLogin] action.
     */
    private fun resetLogin() {
        postAction(StartupActionRequest.ResetLogin)
    }

    ///////////////////////////////////////
    //// State Management
    ///////////////////////////////////////

    /**
     * If the user is logged in, return the current startup state from the store. Otherwise
     * set the ProcessingDeeplink startup state and return it.
     */
    private fun currentStartupState(): StartupState {
        // When logged out, ProcessingDeeplink is what a failed link falls back to, and handleState
        // does nothing for it. When logged in, the stored state is kept, so a failed link resumes
        // the interrupted flow.
        val currentState = if (AuthenticationStore.isLoggedIn) {
            StartupStore.startupState
        } else {
            StartupStore.updateStartupState(StartupState.ProcessingDeeplink)
        }

        return currentState
    }

    /**
     * Get the first or next (startup) [StartupState] and set it in the store (which triggers LiveData
     * observers). Also, post a [StartupActionRequest] to perform an action on the activity based on
     * the new [StartupState].
     */
    private fun handleLoggedIn() {
        // The state is stored before the action is posted, so observers of the action already see
        // the new state. handleState then continues with that state.
        val (nextState, action) = AuthenticationRepository.getStartupState()
        StartupStore.updateStartupState(nextState)
        postAction(action)
        handleState()
    }

    /**
     * Set the [ProcessingRemoteAuth] [StartupState], then set a callback when remote auth
     * finishes to update the [StartupState] and pass off to the next step in the startup flow.
     */
    private fun handlePassedLocalAuth() {
        StartupStore.updateStartupState(StartupState.ProcessingRemoteAuth)

        AuthenticationRepository.checkAndRefresh { nextState ->
            StartupStore.updateStartupState(nextState)
            handleState()
        }
    }

    /**
     * Call the downloadManager to fetch company-specific data, passing in 2 callbacks, one that
     * will handle the result within the startup flow and one that handles calls to refresh data
     * outside of the startup flow.
     *
     * @param forceUpdate - whether to request a reset of the app UI regardless of feature changes
     */
    private fun refreshData(forceUpdate: Boolean = false) {
        // forceUpdate is ORed into both callbacks, so a forced refresh always posts ResetAppUI,
        // whatever the feature comparison says.
        downloadManager.downloadData(
            requiredCallBack = { result: Boolean, isFeaturesDifferent: Boolean ->
                handleDataRefreshResult(result, isFeaturesDifferent || forceUpdate)
            },
            optionalCallBack = { result: Boolean, isFeaturesDifferent: Boolean ->
                handleDataRefreshResultFromState(result, isFeaturesDifferent || forceUpdate)
            }
        )
    }

    /**
     * Get the previous startup state and apply it. Usually this is done in a failure scenario.
     *
     * @param previousState
     */
    private fun restoreState(previousState: StartupState) {
        StartupStore.updateStartupState(previousState)
        handleState()
    }

    ////////////////////////////////////////////////
    //// Deep Links
    ////////////////////////////////////////////////

    /**
     * This function will call an API endpoint to get company information using (only)
     * the domain from a deep link of type CompanyOnly.
     *
     * @param parsedDeepLink - presumably validly formed title and domain
     */
    private fun handleCompanyLink(parsedDeepLink: ParsedDeepLink) {

        // A link without a domain is looked up with an empty domain. The check below then decides
        // whether it passes.
        val domain = parsedDeepLink.domain ?: ""

        BaseApplication.getInstance().getAppScope().launch(Dispatchers.IO) {

            val authenticationRepository = AuthenticationRepository()
            // The null first argument and the bare domain mean the lookup is keyed by domain only.
            val result = authenticationRepository.getLoginMethods(null, domain = domain)

            if(applyLoginMethods(domain, result)) {
                // Reset the login so the user can attempt to login.
                withContext(Dispatchers.Main) { resetLogin() }
            }
        }
    }


    /**
     * Save off the entire login methods response and return if it was successful.
     *
     * @param enteredCompanyDomain - Domain user is in the process of entering, could be incomplete
     * @param loginMethodsResult - Response from getLoginMethods call. Could be a failure.
     */
    private fun applyLoginMethods(enteredCompanyDomain: String, loginMethodsResult: ApiResult<GetLoginMethodsResponse>): Boolean {

        val loginMethods = loginMethodsResult.data
        var response: GetLoginMethodsResponse? = loginMethods

        // Use either a successful result or null to flag an unsuccessful response.
        if (response != null && loginMethodsResult.status != ApiStatus.SUCCESS) {
            response = null
        }

        // Only a successful getLoginMethods call that allows 1) standard SSO, 2) password login
        // or 3) another SSO type brings you through.

        val basicCheck = (response != null
                && (response.usesStandardSso || response.allowPasswordLogin == true || response.ssoType != null)
                )

        if (basicCheck) {
            // Written only when the check passes. A failed lookup leaves earlier pre-login data
            // untouched.
            PreLoginStore.apply {
                enteredDomain = enteredCompanyDomain
                updateColors(response.companyColors)
                recordGetLoginMethods(response)
            }
        }

        return basicCheck
    }

    /**
     * Upon validation response, if valid we will [prepForLink]. If the link could not be
     * handled, the state from before the deep link is restored.
     *
     * @param validationResponse - Result of deep link validation.
     * @param parsedDeepLink - deep link that was validated
     * @param lastState - the last startup state before handling the deep link
     */
    private fun handleValidationResponse(validationResponse: DeepLinkStatus, parsedDeepLink: ParsedDeepLink, lastState: StartupState) {

        val didSuccess = when (validationResponse) {
            DeepLinkStatus.Valid -> {
                prepForLink(parsedDeepLink)
            }
            DeepLinkStatus.LoggedInDomainOrEnvChanged -> {
                // Tell user there was a problem and abort the process.
                postSnackbar(StartupSnackbarRequest.NotifyDeepLinkCompanyMismatch)
                false
            }
            // Returning true keeps FailedRemoteAuth in place; returning false would let
            // restoreState overwrite it.
            DeepLinkStatus.LoggedOutEnvChanged -> {
                // Set a 'FailedRemoteAuth' state instead of restoring the previous state.
                StartupStore.updateStartupState(StartupState.FailedRemoteAuth(RemoteAuthFailureType.EnvironmentMismatch))

                true
            }
            else -> {
                false
            }
        }

        if (!didSuccess) {
            restoreState(lastState)
        }
    }

    /**
     * Setup for handling of a (valid) deep link. The return value will indicate whether
     * they are allowed to keep going or should return to a startup state.
     *
     * @param parsedDeepLink - validated deep link
     */
    private fun prepForLink(parsedDeepLink: ParsedDeepLink): Boolean {

        // Returning true means this branch now owns the flow, so the caller will not restore the
        // pre-link state. Any type not listed here is stored in StartupStore and returns false, so
        // the previous state resumes with the link data waiting in the store.
        return when (parsedDeepLink.type) {
            DeepLinkType.CreatePassword -> {
                storeDeepLinkDomain(parsedDeepLink)
                resetLogin()
                true
            }
            // This returns true before the login-methods fetch has finished. If that fetch fails,
            // nothing is posted and the state is not restored.
            DeepLinkType.CompanyOnly -> {
                handleCompanyLink(parsedDeepLink)
                true
            }
            DeepLinkType.QrCode -> {
                handleQrCodeLink(parsedDeepLink)
                true
            }
            DeepLinkType.Unknown -> {
                BaseApplication.getInstance()
                .reportError(Error("Made it to prepForLink with an unknown type."))
                false
            }
            else -> {
                StartupStore.updateDeepLinkData(parsedDeepLink)
                false
            }
        }
    }

    private fun handleQrCodeLink(parsedDeepLink: ParsedDeepLink) {
        // A missing token becomes an empty string, so the refresh is still attempted and fails
        // through the normal error path.
        val refreshToken = parsedDeepLink.data["token"] as String? ?: ""
        loginWithRefreshToken(
            domain = parsedDeepLink.domain ?: "",
            refreshToken = refreshToken,
            successName = "Other | QR Code | External Login Success",
            onError = null
        )
    }


    /////////////////////////////////
    //// Setters and Callbacks
    /////////////////////////////////

    /**
     * Store the domain from the deep link so the user will be in the right company,
     * and store the deep link data.
     *
     * @param parsedDeepLink
     */
    private fun storeDeepLinkDomain(parsedDeepLink: ParsedDeepLink) {
        // Both stores get the same domain, an empty string when the link has none.
        PreLoginStore.enteredDomain = parsedDeepLink.domain ?: ""
        CompanyStore.companyDomainAsEntered = parsedDeepLink.domain ?: ""
        StartupStore.updateDeepLinkData(parsedDeepLink)
    }

    /**
     * Handles the callback from data downloading to perform any final actions for the
     * startup flow.
     *
     * @param result - whether data downloaded successfully
     * @param isFeaturesDifferent - whether the features changed from before
     */
    private fun handleDataRefreshResult(result: Boolean, isFeaturesDifferent: Boolean) {
        // Ready is set even when the download failed. A failure only surfaces as a snackbar, and
        // the state stays Ready, so the user is not held on a startup screen.
        val hadRefreshError = StartupStore.startupState == StartupState.ErrorInDataRefresh
        StartupStore.updateStartupState(StartupState.Ready)

        if (result == false || hadRefreshError) {
            postSnackbar(StartupSnackbarRequest.NotifyDataFailure)
        }
        if (isFeaturesDifferent) {
            postAction(StartupActionRequest.ResetAppUI)
        }
    }

    /**
     * Handles the callback from a direct call to data downloading (from StartupManager)
     * to perform any final actions. This is outside the startup flow.
     *
     * Should only post a failure message if the startupState was Ready.
     *
     * @param result - whether data downloaded successfully
     * @param isFeaturesDifferent - whether the features changed from before
     */
    private fun handleDataRefreshResultFromState(result: Boolean, isFeaturesDifferent: Boolean) {

        // Outside the flow, a failure while Ready shows a snackbar. In any other state, the
        // failure is recorded as ErrorInDataRefresh.
        if (StartupStore.startupState == StartupState.Ready) {
            if (!result) {
                postSnackbar(StartupSnackbarRequest.NotifyDataFailure)
            }
        } else {
            if (!result) {
                StartupStore.updateStartupState(StartupState.ErrorInDataRefresh)
            }
        }

        if (isFeaturesDifferent) {
            postAction(StartupActionRequest.ResetAppUI)
        }
    }

    ////////////////////////////////
    //// Snackbar
    ////////////////////////////////

    /**
     * Post a message (snackbar) for display in an Activity.
     *
     * @param snackbarRequest
     */
    fun postSnackbar(snackbarRequest: StartupSnackbarRequest) {
        val snackbarAction = OnceValue(snackbarRequest)
        if (Looper.myLooper() == Looper.getMainLooper()) snackbarData.value = snackbarAction else snackbarData.postValue(snackbarAction)
    }


    //////////////////////////////////////////////////////////
    //// On-demand Functions (Entry)
    //////////////////////////////////////////////////////////

    /**
     * If a token refresh fails during startup, the app will abort but the ErrorActivity will provide a
     * retry button which will call retryStartup.
     */
    fun retryStartup() {
        logMessage("retryStartup")
        // Reset the service factory before starting over.
        ServiceFactory.reset()

        // Starting again from LoggedIn reruns the whole chain, beginning with nextStartup.
        StartupStore.updateStartupState(StartupState.LoggedIn)
        handleState()
    }

    /**
     * Abort the local auth step of the startup flow and log out the user.
     */
    fun abortLocalAuth() {
        logMessage("abortLocalAuth")
        BaseApplication.getInstance().logout()
    }

    /**
     * Attempt to log a user in with a refresh token. This call does not go through the usual startup steps.
     * On failure, [onError] is called if given; otherwise a failed remote auth state is set.
     */
    fun loginWithRefreshToken(domain: String, refreshToken: String, successName: String, onError: (() -> Unit)?) {
        // The domain is set before the refresh so the token is checked against that company. It is
        // cleared again on failure.
        CompanyStore.companyDomainAsEntered = domain

        // Only the refresh token and domain are filled in; the other fields stay null until the
        // refresh replaces them.
        val creds = OAuthLoginResponseBody(null, null, refreshToken, domain)
        AuthenticationStore.updateRefreshTokenOnly(creds)

        AuthenticationRepository.checkAndRefresh(true, successName) { nextState ->

            if (nextState == StartupState.FixedIds) {
                // login successful!
                BaseApplication.getInstance().reportError(Error("QR Login Successful"))
                AnalyticsEvents.sendEvent(
                    successName,
                    null,
                    true,
                    true
                )
                StartupStore.updateStartupState(nextState)
                handleState()
            } else {
                // login failed - reset
                val resetCreds = OAuthLoginResponseBody(null, null, null, null)
                AuthenticationStore.updateRefreshTokenOnly(resetCreds)
                CompanyStore.companyDomainAsEntered = ""

                // A caller-supplied onError replaces the state change. Without it, startup shows a
                // QR failure.
                if (onError != null) {
                    onError()
                } else {
                    StartupStore.updateStartupState(StartupState.FailedRemoteAuth(RemoteAuthFailureType.QrCodeFailed))
                }

                // Any failure state other than FailedRemoteAuth is reported, but it is still
                // handled as a failure.
                if (nextState !is StartupState.FailedRemoteAuth) {
                    BaseApplication.getInstance().reportError(Error("unexpected state after QR login: $nextState"))
                }
            }
        }
    }

    /**
     * Handle a deep link through StartupManager.
     *
     * The result of deep link processing has to be awaited before proceeding
     * downstream with anything, such as remote authentication.
     *
     * @param uri deep link to handle
     */
    fun handleDeepLink(uri: Uri) {
        // The query may carry credentials, so it is left out of the log.
        logMessage("deeplink ${uri.buildUpon().clearQuery().build()}")

        // Cleared first so data from an earlier link cannot be acted on if this one fails.
        StartupStore.updateDeepLinkData(null)
        // Captured before validation because the validator reports back through a callback. By
        // then the store may hold a different state.
        val lastState = currentStartupState()
        DeepLinkValidator.resolve(uri) { status: DeepLinkStatus, deepLink: ParsedDeepLink ->
            if (deepLink.type == DeepLinkType.QrCode) {
                BaseApplication.getInstance().reportError(Error("QR Camera Login Attempt"))
                AnalyticsEvents.sendEvent(
                    "Other | QR Code | External Login Attempt",
                    null,
                    true,
                    true
                )
            }

            handleValidationResponse(status, deepLink, lastState)
        }
    }

    /**
     * Proceed with the startup flow upon the local authentication result.
     *
     * @param successful
     */
    fun handleLocalAuthResult(successful: Boolean) {
        logMessage("local $successful")

        // A failed local auth falls back to LoggedIn, which restarts the flow through
        // handleLoggedIn instead of stopping.
        val newState = if (successful) StartupState.PassedLocalAuth else StartupState.LoggedIn

        StartupStore.updateStartupState(newState)
        handleState()
    }

    /**
     * This is the main part of the startup flow that triggers the next startup function
     * based on the current (new) StartupState.
     */
    fun handleState() {
        // Only these four states trigger a step. Every other state ends the chain until something
        // else changes the state and calls this again.
        val currentState = StartupStore.startupState
        logMessage("handleState ${currentState.javaClass.simpleName}")

        if (currentState == StartupState.LoggedIn) {
            handleLoggedIn()

        } else if (currentState == StartupState.PassedLocalAuth) {
            handlePassedLocalAuth()

        } else if (currentState == StartupState.PassedRemoteAuth) {
            refreshData()

        } else if (currentState == StartupState.FixedIds) {
            // After FixedIds the UI is rebuilt even if features are unchanged.
            refreshData(forceUpdate = true)

        }
    }
}
