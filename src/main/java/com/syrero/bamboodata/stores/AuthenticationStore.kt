/*
 * Holds the signed-in user's OAuth tokens, their computed expiry times, local PIN or biometric
 * settings and login type in one AuthStorage value, persisted through a CacheableObj delegate.
 * Every read goes through getAuth under _authLock. Every write rebuilds a whole AuthStorage
 * through updateAuth, whose defaults copy the parts not being changed, so local and remote updates
 * do not erase each other. Callers wrap updateAuth in synchronized so those defaults are read
 * under the same lock as the write.
 */
package com.syrero.bamboodata.stores

import com.syrero.bamboodata.BambooEnvironment
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.models.OAuthLoginResponseBody
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.models.authentication.AuthStorage
import com.syrero.bamboodata.models.authentication.LocalAuthInfo
import com.syrero.bamboodata.models.authentication.RemoteAuthInfo
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.GregorianCalendar

object AuthenticationStore {
    private val _authLock = Any()
    private var _auth: AuthStorage? by CacheableObj<AuthStorage?>(
        "authInfo",
        null,
        object : TypeToken<AuthStorage?>() {}.type
    )

    fun clearAuthInfo() {
        synchronized(_authLock) { updateAuth(null, null) }
    }

    private fun getAccessTokenExpiration(): Long {
        return getRemoteAuth()?.accessTokenExpiration ?: defaultExpiration
    }

    private fun getAuth(): AuthStorage? {
        return synchronized(_authLock) {
            _auth
        }
    }

    private fun getLocalAuth(): LocalAuthInfo? {
        return getAuth()?.localAuth
    }

    private fun getLoginType(): OAuthRequestType? {
        return getAuth()?.loginType
    }

    private fun getOAuthResponse(): OAuthLoginResponseBody? {
        return getRemoteAuth()?.oAuthResponse
    }

    private fun getRefreshTokenExpiration(): Long {
        return getRemoteAuth()?.refreshTokenExpiration ?: defaultExpiration
    }

    private fun getRemoteAuth(): RemoteAuthInfo? {
        return getAuth()?.remoteAuth
    }

    var subDomain: String by Cacheable("subDomain", "")
        private set

    var envType: String by Cacheable("envType", "PROD")
        private set

    private fun setAuth(value: AuthStorage?) {
        synchronized(_authLock) {
            _auth = value
        }
    }

    /**
     * The defaults run when updateAuth is called, so passing only remote keeps the current local
     * info and login type.
     */
    private fun updateAuth(
        local: LocalAuthInfo? = getLocalAuth(),
        remote: RemoteAuthInfo? = getRemoteAuth(),
        type: OAuthRequestType? = getLoginType(),
    ) {
        setAuth(AuthStorage(local, remote, type))
    }

    /**
     * Passing pin as null with isBiometric true, as enableBioAuth does, turns biometric on and
     * drops any stored PIN; recordPin does the opposite.
     */
    private fun updateLocalAuth(
        pin: String? = getCurrentEmployeePin(),
        isBiometric: Boolean = isUsingBiometric,
    ) {
        synchronized(_authLock) { updateAuth(local = LocalAuthInfo(pin, isBiometric)) }
    }

    private fun updateRemoteAuth(
        oAuth: OAuthLoginResponseBody?,
        requestType: OAuthRequestType?,
    ) {
        // get new dates based off "expirationSeconds" assuming we have one, if not leave it at 0 and force an expiry - I mean we have nothing
        // so this is a "don't know"
        val accessTokenExpiration = oAuth?.expirationSeconds?.toDouble()?.let {
            val calendar = GregorianCalendar()
            calendar.add(Calendar.SECOND, it.toInt())  // +expiration time from now
            calendar.timeInMillis
        } ?: defaultExpiration

        // if it matches previous token then keep current expiration, else if its a brand new refresh token reset the counter
        // that gives us 30 days to use the refreshToken. Else, it falls back to the default expiration.
        var refreshTokenExpiration = getRefreshTokenExpiration()
        // Three cases: a new non-null refresh token gets now plus 30 days, a token that became
        // null gets defaultExpiration, and the same token as stored keeps its existing expiry.
        if (oAuth?.refreshToken != getOAuthResponse()?.refreshToken) {
            if (oAuth?.refreshToken != null) {
                val calendar = GregorianCalendar()
                calendar.add(Calendar.DATE, 30) // add 30 days
                refreshTokenExpiration = calendar.timeInMillis
            } else {
                refreshTokenExpiration = defaultExpiration
            }
        }

        synchronized(_authLock) { updateAuth(remote = RemoteAuthInfo(oAuth, accessTokenExpiration, refreshTokenExpiration), type = requestType) }
    }

    fun enableBioAuth() {
        updateLocalAuth(pin = null, isBiometric = true)
    }

    /**
     * Seconds until the access token expires; with a stored expiry of 0 this is a large negative
     * number. Example: an expiry 90,000 ms ahead gives 90.
     */
    val accessTokenRemainingTime: Long
        get() {
            val cal = GregorianCalendar()
            return (getAccessTokenExpiration() - cal.timeInMillis) / 1000
        }

    fun getAuthInfo(): OAuthLoginResponseBody? {
        return getRemoteAuth()?.oAuthResponse
    }

    val canUseBioLogin: Boolean
        get() {
            // With no recorded login type the company setting decides; otherwise the login type's
            // allowsBioAuth flag does.
            return if (getLoginType() == null) CompanyStore.isLoginWithPasswordEnabled()
            else getLoginType()?.allowsBioAuth == true
        }

    fun getCurrentEmployeePin(): String {
        return getLocalAuth()?.currentEmployeePin ?: ""
    }

    /**
     * An empty string stands for no PIN, so blank means PIN login is off.
     */
    fun getHasPinEnabled(): Boolean {
        return !getCurrentEmployeePin().isBlank()
    }

    val showBiometricLogin: Boolean
        get() = isUsingBiometric && canUseBioLogin && getAuthInfo()?.refreshToken != null

    /**
     * Builds a debug string with the login flags and hashes of each token after its first 35
     * characters. A token shorter than 35 makes substring throw, and the message is recorded
     * instead. The "ip" field carries the refresh-token hash and "op" the access-token hash.
     */
    fun getSnapShot(): String {
        val inpart: Any? = try {
            getRemoteAuth()?.oAuthResponse?.accessToken?.substring(35)?.hashCode()
        } catch (t: Throwable) {
            "threw: ${t.message}"
        }
        val outPart: Any? = try {
            getRemoteAuth()?.oAuthResponse?.refreshToken?.substring(35)?.hashCode()
        } catch (t: Throwable) {
            "threw: ${t.message}"
        }
        return "In: $isLoggedIn \nUi: $isUiLoggedIn \nip: $outPart \nop: $inpart"
    }

    /**
     * Logged in means a non-blank refresh token is stored, even with no access token.
     */
    val isLoggedIn: Boolean
        get() {
            return getAuthInfo()?.refreshToken?.let {
                !it.isBlank()
            } ?: false
        }

    val isRefreshTokenMissingOrExpired: Boolean
        get() {
            if (getOAuthResponse()?.refreshToken == null) return true
            val cal = GregorianCalendar()
            // Fewer than 5 seconds remaining counts as expired; an expiry of 0 always gives a
            // negative result and so true.
            return getRefreshTokenExpiration().minus(cal.timeInMillis).div(1000) < 5
        }

    val isUiLoggedIn: Boolean
        get() {
            return getOAuthResponse()?.accessToken != null
        }

    val isUsingBiometric: Boolean
        get() {
            return getLocalAuth()?.isUsingBiometric == true
        }

    fun onLogout() {
        logMessage("onLogout and $isUsingBiometric && $canUseBioLogin")
        // In biometric mode the access token is dropped but the refresh token is kept. Since that
        // token matches the stored one, its expiry carries over, and the null expirationSeconds
        // sets the access expiry to 0. This leaves isUiLoggedIn false and isLoggedIn true.
        if (isUsingBiometric && canUseBioLogin) {
            // if we're in Bio mode, let's just stub in a "blank" response body, to ensure we're in UILoggedOut
            // but still have the bio login, and the refresh token (auth response still set up for re-bio-login)
            val refreshBody = OAuthLoginResponseBody(null, null, getOAuthResponse()?.refreshToken)
            updateRemoteAuth(refreshBody, getLoginType())
        } else {
            clearAuthInfo()
        }
    }

    fun recordPin(pin: String) {
        updateLocalAuth(pin = pin, isBiometric =  false)
    }

    fun removeLocalAuth() {
        updateLocalAuth(pin = null, isBiometric =  false)
    }

    fun setSubDomainAndEnv(subDomain: String, environment: BambooEnvironment) {
        this.subDomain = subDomain
        this.envType = environment.name
        // reset runs only after both new values are stored.
        ServiceFactory.reset()
    }

    /**
     * The login type defaults to the one already recorded.
     */
    fun storeAuthInfo(auth: OAuthLoginResponseBody, requestType: OAuthRequestType? = getLoginType()) {
        logMessage("storeIt")
        updateRemoteAuth(auth, requestType)
    }

    /**
     * Both expiries are set 30 seconds from now, whatever the response carries; local info and
     * login type are kept.
     */
    fun updateRefreshTokenOnly(oAuth: OAuthLoginResponseBody?) {
        val calendar = GregorianCalendar()
        calendar.add(Calendar.SECOND, 30)  // +expiration time from now
        val exp = calendar.timeInMillis
        synchronized(_authLock) { updateAuth(remote = RemoteAuthInfo(oAuth, exp, exp)) }
    }

    /**
     * An epoch time of 0 is always in the past, so any expiry left at this default counts as
     * expired.
     */
    private const val defaultExpiration: Long = 0
}
