/*
 * Runs sign-in and session upkeep: it builds SSO authorize URLs, sends password, MFA and SSO token
 * requests, and reports their results through one shared LiveData of Events. The companion holds
 * state for the whole process: that LiveData, a pending response, a lock that makes token
 * refreshes run one at a time, and a lazily started HandlerThread that reruns refreshStartupState
 * shortly before the access token expires. A successful login goes through completeLogin, which
 * stores tokens, schedules the next refresh and fetches user ids before posting success. onPause
 * and onStop cancel the scheduled refresh. It is set again when tokens are stored or an
 * authorization check succeeds.
 */
package app.download

import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsEvents
import app.analytics2.OnceValue
import app.extensions.doAsync
import app.extensions.onUiThread
import app.notifications.PushNotificationManager
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ApiCallback
import com.syrero.bamboodata.api.ApiException
import com.syrero.bamboodata.api.AuthParamKey
import com.syrero.bamboodata.api.AuthParamsMap
import com.syrero.bamboodata.api.MfaAuthRequest
import com.syrero.bamboodata.api.PasswordLoginRequest
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.SsoLoginRequest
import com.syrero.bamboodata.api.models.OAuthLoginResponseBody
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.api.runRequest
import com.syrero.bamboodata.api.services.ChangePasswordBody
import com.syrero.bamboodata.api.services.ChangePasswordResponse
import com.syrero.bamboodata.api.services.GetLoginMethodsRequestBody
import com.syrero.bamboodata.api.services.GetLoginMethodsResponse
import com.syrero.bamboodata.api.services.ResetPasswordRequestBody
import com.syrero.bamboodata.api.services.SsoType
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.models.authentication.MfaChannelType
import com.syrero.bamboodata.models.startup.RemoteAuthFailureType
import com.syrero.bamboodata.models.startup.StartupActionRequest
import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.EmployeeStore
import com.syrero.bamboodata.stores.PreLoginStore
import com.syrero.bamboodata.stores.StartupStore
import okhttp3.ResponseBody
import java.util.UUID

class AuthenticationRepository {

    /**
     * Everything here lives in the companion, so all AuthenticationRepository instances share the
     * same LiveData, pending response and refresh thread.
     */
    companion object {

        /**
         * Both completeLogin and createOAuthCallback post here, so login success and failure from
         * every sign-in method arrive on this one stream.
         */
        private val mutableLoginLiveData = MutableLiveData<Event<ParsedOAuthResponse>>()

        /**
         * The cast only changes the static type to a read-only view with a nullable element. It is
         * the same object, so loginLiveData observers see every value posted via getLoginLiveData.
         */
        private val sharedLoginLiveData: LiveData<Event<ParsedOAuthResponse>?> =
            mutableLoginLiveData as LiveData<Event<ParsedOAuthResponse>?>

        /**
         * When non-null, checkPendingError reposts it as a 401 error. completeLogin resets it to
         * null.
         */
        private var pendingResponse: ParsedOAuthResponse? = null

        // guards token refreshes running in the background
        private val lock = Any()

        /**
         * The thread is started on first use, which includes the first cancelTokenRefresh from
         * onPause. Refresh runnables are then dispatched from its looper.
         */
        private val refreshHandlerLazy: Lazy<Handler> = lazy {
            val thread = HandlerThread(AuthenticationRepository::class.java.simpleName)
            thread.start()
            Handler(thread.looper)
        }

        /**
         * One shared Runnable instance is needed so that removeCallbacks in cancelTokenRefresh
         * matches what scheduleTokenRefresh posted. It passes no callback, so a scheduled refresh
         * only has an effect through saveAuthInfo on success.
         */
        private val refreshRunnableLazy: Lazy<Runnable> = lazy { Runnable { refreshStartupState() } }

        /**
         * Runs checkStartupState and, on remote success, can first fix the stored employee and
         * user ids before answering externalCallback.
         */
        fun checkAndRefresh(
            forceIdUpdate: Boolean = false,
            successName: String? = null,
            externalCallback: (StartupState) -> Unit
        ) {
            // The analytics event is sent on every PassedRemoteAuth, whether or not ids are
            // fetched. The ids are refreshed when forced or when both are blank. For example,
            // employee id "42" with a blank user id skips the fetch unless forceIdUpdate is true.
            val callback = { state: StartupState ->
                if (state == StartupState.PassedRemoteAuth) {
                    if (!successName.isNullOrBlank()) {
                        AnalyticsEvents.sendEvent(successName)
                    }
                }
                val shouldUpdate =
                    forceIdUpdate || (EmployeeStore.currentEmployeeId.isBlank() && EmployeeStore.currentUserId.isBlank())
                if (state == StartupState.PassedRemoteAuth && shouldUpdate) {
                    // A successful fetch is reported as FixedIds instead of PassedRemoteAuth. Null
                    // ids are stored as empty strings, so a later call with both blank fetches
                    // again. A failed fetch is reported as an Unknown remote failure even though
                    // the tokens were valid.
                    ServiceFactory.oAuthService.getUserInfo().enqueue(ApiCallback(onSuccess = {
                        EmployeeStore.currentEmployeeId = it.employeeId?.toString() ?: ""
                        EmployeeStore.currentUserId = it.userId?.toString() ?: ""
                        externalCallback(StartupState.FixedIds)
                    }, onError = {
                        externalCallback(
                            StartupState.FailedRemoteAuth(
                                RemoteAuthFailureType.Unknown(
                                    null
                                )
                            )
                        )
                    }))
                } else {
                    // Every other state, including PassedRemoteAuth without an id update, goes
                    // through unchanged.
                    externalCallback(state)
                }
            }
            // On the refresh path the callback runs on the doAsync thread while the refresh lock
            // is still held.
            checkStartupState(callback)
        }

        /**
         * Performs a blocking refreshToken call on a doAsync thread. The synchronized block makes
         * the scheduled runnable and checkStartupState refresh one after another, never at the
         * same time.
         */
        fun refreshStartupState(callback: ((StartupState) -> Unit)? = null) {
            doAsync {
                synchronized(lock) {
                    var newStartupState: StartupState = StartupState.FailedRemoteAuth.unknown()
                    try {
                        val responseBody = ServiceFactory.oAuthService.refreshToken().execute()
                        val body = responseBody.body()
                        // Success needs both a successful status and a non-null body. A successful
                        // status with an empty body falls into the failure branch.
                        if (body != null && responseBody.isSuccessful) {
                            // Storing the new tokens also reschedules the next refresh from their
                            // remaining time.
                            saveAuthInfo(body)
                            newStartupState = StartupState.PassedRemoteAuth
                        } else {
                            // An HTTP failure carries its message, status code, error body and
                            // headers into FailedRemoteAuth.build.
                            newStartupState = StartupState.FailedRemoteAuth.build(
                                ApiException(
                                    responseBody.message() ?: "Unknown",
                                    responseBody.code(),
                                    responseBody.errorBody(),
                                    responseBody.headers()
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Network or parsing exceptions get status code -1 with no body or
                        // headers, which sets them apart from HTTP failures.
                        newStartupState =
                            StartupState.FailedRemoteAuth.build(
                                ApiException(
                                    e.message ?: "Error: unknown error occurred.",
                                    -1,
                                    null,
                                    null
                                )
                            )
                    }
                    // The callback runs on the background thread while still inside the lock, so a
                    // slow callback delays any other refresh waiting on it.
                    callback?.invoke(newStartupState)
                }
            }
        }


        /**
         * Chooses one of three paths: an authorization check only, an immediate failure without
         * any network call, or a full token refresh.
         */
        private fun checkStartupState(callback: (StartupState) -> Unit) {

            // The remaining time is in seconds, since scheduleTokenRefresh multiplies it by 1000
            // for postDelayed. At 500 s this path only checks authorization. At 150 s the code
            // goes on to the refresh-token checks.
            if (AuthenticationStore.accessTokenRemainingTime > 200L) {
                // do not refresh token if it is not near expiration
                refreshAuthorized(callback)
                return
            }

            if (AuthenticationStore.isRefreshTokenMissingOrExpired) {
                callback(
                    StartupState.FailedRemoteAuth(
                        RemoteAuthFailureType.RefreshTokenMissingOrExpired
                    )
                )

                return
            }

            // The refresh token is still usable here, so the access token is renewed.
            refreshStartupState(callback)
        }

        /**
         * Decides local unlock only. Biometrics take priority, so with both biometrics and a PIN
         * enabled only CheckBiometric is requested. With neither, local auth passes with no
         * action.
         */
        fun getStartupState(): Pair<StartupState, StartupActionRequest> {
            var startupState: StartupState = StartupState.PassedLocalAuth
            var startupActionRequest: StartupActionRequest = StartupActionRequest.None

            if (AuthenticationStore.isUsingBiometric) {
                startupState = StartupState.ProcessingLocalAuth
                startupActionRequest = StartupActionRequest.CheckBiometric
            }
            else if (AuthenticationStore.getHasPinEnabled()) {
                startupState = StartupState.ProcessingLocalAuth
                startupActionRequest = StartupActionRequest.CheckPin
            }
            return Pair(startupState, startupActionRequest)
        }

        /**
         * Reposts the pending response as an error with an empty message and status 401. Setting
         * value requires the main thread.
         */
        fun checkPendingError() {
            pendingResponse?.let {
                // If there was a pending response, deliver it to the live data
                getLoginLiveData().value =
                    Event.error("", 401, it)
            }
        }

        /**
         * Only removes a refresh that has not started yet. A refresh already handed to doAsync
         * still finishes.
         */
        fun onPause() {
            cancelTokenRefresh()
        }

        fun onStop() {
            cancelTokenRefresh()
        }

        /**
         * Callers assign value directly, which LiveData only allows on the main thread.
         */
        fun getLoginLiveData(): MutableLiveData<Event<ParsedOAuthResponse>> = mutableLoginLiveData

        /**
         * Tokens are stored and the refresh is scheduled before the startup state is marked
         * passed. The success Event is posted only after getUserInfo returns, so observers already
         * find the ids set. If getUserInfo fails, an error Event is posted while the tokens stay
         * stored.
         */
        fun completeLogin(authInfo: OAuthLoginResponseBody, oAuthResponse: ParsedOAuthResponse) {
            storeRemoteAuth(authInfo, oAuthResponse.requestType)
            // cleanup pre-login
            PreLoginStore.onLogin()

            StartupStore.updateStartupState(StartupState.PassedRemoteAuth)
            clearPendingResponse()
            PushNotificationManager.refreshNotifications()

            ServiceFactory.oAuthService.getUserInfo().enqueue(ApiCallback(onSuccess = {
                EmployeeStore.currentEmployeeId = it.employeeId?.toString() ?: ""
                EmployeeStore.currentUserId = it.userId?.toString() ?: ""
                getLoginLiveData().value = Event.success(oAuthResponse)
            }, onError = {
                getLoginLiveData().value =
                    Event.error(it.message ?: "Unable to retrieve employee information.", it.statusCode, data = oAuthResponse)
            }))
        }

        fun clearPendingResponse() {
            pendingResponse = null
        }

        /**
         * The company domain is overwritten only when the response carries one. Otherwise the
         * domain entered earlier stays.
         */
        private fun storeRemoteAuth(authBody: OAuthLoginResponseBody, requestType: OAuthRequestType) {
            logMessage("store $requestType")
            // user has logged in with their company domain
            authBody.companyDomain?.let { domain ->
                CompanyStore.companyDomainAsEntered = domain
            }
            AuthenticationStore.storeAuthInfo(authBody, requestType)

            scheduleTokenRefresh()
        }

        /**
         * Unlike storeRemoteAuth, this passes no request type and leaves the company domain
         * untouched. It is used after a token refresh.
         */
        private fun saveAuthInfo(authBody: OAuthLoginResponseBody) {
            AuthenticationStore.storeAuthInfo(authBody)
            scheduleTokenRefresh()
        }

        private fun getRefreshHandler(): Handler {
            return refreshHandlerLazy.value
        }

        private fun getRefreshRunnable(): Runnable {
            return refreshRunnableLazy.value
        }

        private fun cancelTokenRefresh() {
            getRefreshHandler().removeCallbacks(getRefreshRunnable())
        }

        /**
         * Cancelling first keeps at most one refresh pending on the handler.
         */
        private fun scheduleTokenRefresh() {
            logMessage("time")
            cancelTokenRefresh()
            // Fires 60 s before expiry, but never sooner than 1 s. For example, 3600 s remaining
            // gives (3600-60)*1000 = 3,540,000 ms, while 30 s gives max(-30,1)*1000 = 1000 ms.
            val time = Math.max(AuthenticationStore.accessTokenRemainingTime - 60, 1) * 1000
            getRefreshHandler().postDelayed(getRefreshRunnable(), time)
        }

        /**
         * The server check confirms the still-valid access token. On success the callback runs
         * first, then the usual pre-expiry refresh is scheduled.
         */
        private fun refreshAuthorized(callback: (StartupState) -> Unit) {
            ServiceFactory.authenticationService.getIsAuthorized().enqueue(ApiCallback(onSuccess = {
                callback(StartupState.PassedRemoteAuth)
                // these will be cancelled on pause/stop
                scheduleTokenRefresh()
            }, onError = {
                callback(StartupState.FailedRemoteAuth.build(it))
            }))
        }
    }

    fun startGoogleLogin(email: String? = null, domain: String? = null): String =
        buildAuthorizeUrl("${ServiceFactory.environment.getApiHost()}/api/i.php/authentication/start_google_login", email, domain)

    fun startMicrosoftLogin(email: String? = null, domain: String? = null): String =
        buildAuthorizeUrl("${ServiceFactory.environment.getApiHost()}/api/i.php/authentication/start_microsoft_login", email, domain)

    /**
     * Passes no email or domain, so the tenant URL carries no domain or username hint.
     */
    fun buildTenantAuthorizeUrl(domain: String): String =
        buildAuthorizeUrl("${ServiceFactory.environment.buildCompanyUrl(domain)}/authorize.php")

    /**
     * Each call creates a fresh random state and saves it in PreLoginStore.ssoState, so only the
     * most recently built URL's state is remembered.
     */
    private fun buildAuthorizeUrl(baseUrl: String, email: String? = null, domain: String? = null): String {
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("request", "authorize")
            .appendQueryParameter("state", UUID.randomUUID().toString().also { PreLoginStore.ssoState = it })
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", "openid private.mobile offline_access employee_id user_id")
            .appendQueryParameter("client_id", ServiceFactory.environment.getAuthClientId())
            .appendQueryParameter("redirect_uri", BaseApplication.getInstance().getSsoRedirectUri())
        // If the domain is known, pre-select the company via the domain param
        // Otherwise fall back to username
        if (!domain.isNullOrBlank()) {
            // Domain wins over email. If both are blank, neither hint is added.
            builder.appendQueryParameter("domain", domain)
        } else if (!email.isNullOrBlank()) {
            builder.appendQueryParameter("username", email)
        }
        return builder.build().toString()
    }

    /**
     * Result arrives on the shared login LiveData through createOAuthCallback, with username and
     * domain taken from PreLoginStore.
     */
    fun verifyMfaCode(mfaCode: String, assertionToken: String, mfaChannelType: MfaChannelType, requestType: OAuthRequestType) {

        val body = MfaAuthRequest(
            mfaCode = mfaCode,
            assertionToken = assertionToken,
            mfaChannelType = mfaChannelType,
            username = PreLoginStore.getEmail(null),
            domain = PreLoginStore.enteredDomain
        )
        val callback = createOAuthCallback(requestType)
        ServiceFactory.loginService.verifyMultiFactorCode(body).enqueue(callback)

    }

    /**
     * Not wrapped by runRequest, so anything the service call throws reaches the caller directly.
     */
    suspend fun changePassword(
        password: String,
        ticketId: String,
        secret: String
    ): ChangePasswordResponse {
        val body = ChangePasswordBody(password = password, ticketId = ticketId, secret = secret)
        return ServiceFactory.authenticationService.changePassword(body)
    }

    /**
     * Instance view of the companion's shared login stream.
     */
    val loginLiveData: LiveData<Event<ParsedOAuthResponse>?> = sharedLoginLiveData

    /**
     * Wraps the call in runRequest to return an ApiResult. Unlike requestLoginMethods, it leaves
     * PreLoginStore colors and records unchanged.
     */
    suspend fun getLoginMethods(
        username: String?,
        domain: String?
    ): ApiResult<GetLoginMethodsResponse> {
        val body = GetLoginMethodsRequestBody(username, domain)

        return runRequest { ServiceFactory.loginService.getLoginMethodsSync(body) }
    }

    fun requestLoginMethods(
        username: String? = null,
        domain: String? = null,
        liveData: MutableLiveData<ApiResult<GetLoginMethodsResponse?>>
    ) {
        val body = GetLoginMethodsRequestBody(username, domain)
        // Company colors and the response are recorded in PreLoginStore before the LiveData is
        // set, so observers read the updated store.
        val callback = ApiCallback<GetLoginMethodsResponse>(onSuccessWithCode = { response, code ->
            PreLoginStore.updateColors(response?.companyColors)
            PreLoginStore.recordGetLoginMethods(response)
            liveData.value = ApiResult.success(response, code)
        }, onError = {
            liveData.value = ApiResult.fromError(it)
        })
        ServiceFactory.loginService.getLoginMethods(body).enqueue(callback)

    }

    fun ssoLogin(authCode: String, redirectUri: String) {

        val body = SsoLoginRequest(
            code = authCode,
            redirectUri = redirectUri,
            username = PreLoginStore.getEmail(null),
            domain = PreLoginStore.enteredDomain
        )
        // Any other or missing SSO type is treated as generic single sign-on.
        val requestType =
            when (PreLoginStore.ssoType) {
                SsoType.GoogleSso -> OAuthRequestType.Google
                SsoType.MicrosoftSso -> OAuthRequestType.Microsoft
                else -> OAuthRequestType.SingleSignOn
            }

        val callback = createOAuthCallback(requestType = requestType)
        ServiceFactory.loginService.ssoTokenRequest(body).enqueue(callback)

    }

    /**
     * Always refreshes the token, whatever time remains, unlike checkStartupState. The startup
     * state is updated only on success; a failure leaves it as it was.
     */
    fun checkAuthorized(callback: (Boolean) -> Unit) {
        refreshStartupState { newState: StartupState ->
            if (newState == StartupState.PassedRemoteAuth) {
                StartupStore.updateStartupState(newState)
            }
            // The refresh answers on a background thread; the caller's view model takes the result
            // on the main one.
            BaseApplication.getContext().onUiThread { callback(newState == StartupState.PassedRemoteAuth) }
        }
    }

    fun requestSms(
        assertionToken: String,
        liveData: MutableLiveData<ApiResult<ResponseBody?>>
    ) {
        // The SMS request is sent as form parameters holding the client id and the MFA assertion
        // token.
        val requestSmsParams = AuthParamsMap()
        requestSmsParams.setup(
            AuthParamKey.ClientId.apiKey to ServiceFactory.environment.getAuthClientId(),
            AuthParamKey.Assertion.apiKey to assertionToken
        )
        ServiceFactory.loginService.requestSms(requestSmsParams).enqueue(
            ApiCallback(
                onSuccessWithCode = { body, code -> liveData.value = ApiResult.success(body, code) },
                onError = { liveData.value = ApiResult.fromError(it) })
        )

    }

    /**
     * The outcome goes only to the given LiveData. Neither the session nor PreLoginStore is
     * changed.
     */
    fun resetPassword2(email: String, domain: String?, liveData: MutableLiveData<ApiResult<ResponseBody?>>) {
        val body = ResetPasswordRequestBody(email, domain)
        ServiceFactory.loginService.resetPassword(body).enqueue(
            ApiCallback(
                onSuccessWithCode = { responseBody, code -> liveData.value = ApiResult.success(responseBody, code) },
                onError = {
                    liveData.value = ApiResult.fromError(it)
                }
            ))
    }


    fun sendPhoneSms(
        phoneNumber: String,
        countryCode: String,
        assertionToken: String,
        liveData: MutableLiveData<ApiResult<ResponseBody?>>
    ) {
        // Same parameters as requestSms plus the phone number and country, so the SMS goes to a
        // newly entered number.
        val paramsMap = AuthParamsMap()
        paramsMap.setup(
            AuthParamKey.ClientId.apiKey to ServiceFactory.environment.getAuthClientId(),
            AuthParamKey.Assertion.apiKey to assertionToken,
            AuthParamKey.Phone.apiKey to phoneNumber,
            AuthParamKey.CountryId.apiKey to countryCode
        )
        ServiceFactory.loginService.setSms(paramsMap)
            .enqueue(
                ApiCallback(
                    onSuccessWithCode = { body, code -> liveData.value = ApiResult.success(body, code) },
                    onError = {
                        liveData.value = ApiResult.fromError(it)
                    })
            )

    }

    /**
     * monitorLiveData gets a OnceValue on both success and failure, so it only signals that the
     * request finished. The outcome itself arrives on the login LiveData.
     */
    fun loginWithUsernamePassword(username: String, password: String, monitorLiveData: MutableLiveData<OnceValue<Unit>>? = null) {
        val body = PasswordLoginRequest(
            username = username,
            password = password,
            domain = PreLoginStore.enteredDomain

        )
        val callback = createOAuthCallback(OAuthRequestType.UsernamePassword, monitorLiveData)

        ServiceFactory.loginService.usernamePasswordLogin(body).enqueue(callback)

    }

    /**
     * On success the monitor fires right away, before completeLogin's getUserInfo finishes and
     * posts success. On error the fallback message names the request type, for example "Unable to
     * login using Google", and the parsed response carries the server's authentication error.
     */
    private fun createOAuthCallback(
        requestType: OAuthRequestType,
        monitorLiveData: MutableLiveData<OnceValue<Unit>>? = null
    ) =
        ApiCallback<OAuthLoginResponseBody>(onSuccess = {
            completeLogin(it, ParsedOAuthResponse(requestType))
            // Monitor success
            monitorLiveData?.value = OnceValue(Unit)
        }, onError = {
            val parsedOAuthResponse = ParsedOAuthResponse(
                requestType,
                it.authenticationError
            )
                getLoginLiveData().value = Event.error(it.message
                    ?: "Unable to login using ${requestType.name}",
                    it.statusCode,
                    data = parsedOAuthResponse)
            // Monitor Error
            monitorLiveData?.value = OnceValue(Unit)

        })

}
