/*
 * Holds login-screen state. Company colors and the login-methods response live only in memory. The
 * last email, a domain-to-email map, the entered domain and the SSO state are persisted. onLogin
 * saves the company domain's email and color, then clears the in-memory state. At startup, init
 * recovers the last email when a session is pending but not yet logged in.
 */
package com.syrero.bamboodata.stores

import android.content.Context
import android.graphics.Color

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.services.GetLoginMethodsResponse
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.models.CompanyColors
import com.google.gson.reflect.TypeToken

object PreLoginStore {

    private var colors: CompanyColors? = null
    fun updateColors(colors: CompanyColors?) {
        this.colors = colors
    }

    private var loginMethodsResponse: GetLoginMethodsResponse? = null
    fun recordGetLoginMethods(methods: GetLoginMethodsResponse?) {
        loginMethodsResponse = methods
    }

    // Last email used, any session.
    private var lastEmail by Cacheable("lastEmail", "")
    // Map of domain->email.
    private var emailMap by CacheableMap(
        "emailMap",
        mapOf<String, String>(),
        object : TypeToken<Map<String, String>>() {}.type
    )

    var enteredDomain by Cacheable("enteredDomain", "")

    // The state sent with the last single sign-on request; its callback must return the same.
    var ssoState by Cacheable("ssoState", "")

    /**
     * Without a login-methods response, QR login defaults to allowed. verifiedAllowQrLogin tells
     * whether the server actually sent the value.
     */
    val allowQrLogin get() = loginMethodsResponse?.allowQrLogin ?: true

    val verifiedAllowQrLogin get() = (loginMethodsResponse?.allowQrLogin != null)

    val ssoType get() = loginMethodsResponse?.ssoType

    /**
     * A blank or null domain returns the last email. A domain with no saved email returns "".
     */
    fun getEmail(domain: String?) = if (domain.isNullOrBlank()) {
        lastEmail
    } else {
        emailMap[domain] ?: ""
    }

    fun recordEmail(email: String?) {
        lastEmail = email ?: ""
    }

    /**
     * Blank keys and values are filtered out afterwards. So a blank lastEmail deletes the entered
     * domain's saved email, and a blank enteredDomain stores nothing.
     */
    fun linkDomainToEmail() {
        val mutableMap = emailMap.toMutableMap()
        mutableMap[enteredDomain] = lastEmail
        emailMap = mutableMap
            .filterNot { it.value.isBlank() || it.key.isBlank() }
    }

    /**
     * Password login defaults to false when no login-methods response was recorded.
     */
    fun isPasswordAllowed() = loginMethodsResponse?.allowPasswordLogin ?: false

    fun getTintColor(context: Context) = colors?.lightColor ?: context.getColor(ColorRes.defaultTint)

    /**
     * Store company email and color.
     * Cleanup pre-login info.
     */
    fun onLogin() {
        // The steps run in a fixed order. enteredDomain must be set before linkDomainToEmail reads
        // it, and the color must be copied before colors is cleared. Without a recorded color, the
        // company color becomes black.
        CompanyStore.let {
            enteredDomain = it.companyDomain
            linkDomainToEmail()
            it.companyColor = colors?.baseColor ?: Color.BLACK
            colors = null
            enteredDomain = ""
            loginMethodsResponse = null
        }
    }

    init {
        if (!AuthenticationStore.isUiLoggedIn) {
            // A saved session is pending while not yet logged in: recover the last email for the company domain.
            val refreshToken = AuthenticationStore.getAuthInfo()?.refreshToken
            if (!refreshToken.isNullOrBlank()) {
                CompanyStore.let {
                    // This runs only for password-enabled companies with a known domain, and only
                    // when no last email is stored.
                    if (!it.companyDomain.isBlank() && it.isLoginWithPasswordEnabled() && lastEmail.isBlank()) {
                        BaseApplication.getInstance().reportError(Error("transitioning in pre login"))
                        lastEmail = getEmail(it.companyDomain)
                    }
                }
            }
        }
    }

    /**
     * Remember account we started logging in to.
     */
    fun onLogoutInTransition() {
        // An existing last email is kept; otherwise the company domain's saved email is restored.
        if (lastEmail.isBlank()) {
            lastEmail = getEmail(CompanyStore.companyDomain)
        }
    }
}
