/*
 * Exposes company branding colors, SSO settings, the mobile app flag and the country by reading
 * them from CompanyStore. It also forwards initialize and clear to that store.
 */
package com.syrero.bamboodata.controllers

import androidx.lifecycle.MutableLiveData
import app.extensions.LazyValueDelegate
import com.syrero.bamboodata.models.fields.lists.CountryField
import com.syrero.bamboodata.stores.CompanyStore

object CompanyController {
    val store = CompanyStore

    val companyColor by LazyValueDelegate { store.companyColor }
    val companyColorLight by LazyValueDelegate { store.companyColorLight }
    val companyColorLighter by LazyValueDelegate { store.companyColorLighter }
    val companyColorLightest by LazyValueDelegate { store.companyColorLightest }

    val isGoogleSSO: Boolean
        get() = store.companyHasGoogleSSO

    /**
     * True when at least one of the four SSO flags is set.
     */
    fun hasSSO(): Boolean = store.companyHasGoogleSSO ||
        store.companyHasSamlSSO ||
        store.companyHasOktaSSO ||
        store.companyHasOneLoginSSO

    /**
     * Read once when the object is created, so this holds the LiveData instance the store had at
     * that time.
     */
    val companyColorData: MutableLiveData<Int> = store.companyColorData

    /**
     * SAML is checked before Google, Okta and OneLogin. When no flag is set, the result is the
     * same generic label as for SAML.
     */
    fun ssoName(isShort: Boolean = false): String = when {
        store.companyHasSamlSSO == true -> if (isShort) "SSO" else "Single sign-on"
        store.companyHasGoogleSSO == true -> "Google"
        store.companyHasOktaSSO == true -> "Okta"
        store.companyHasOneLoginSSO == true -> "OneLogin"
        else -> if (isShort) "SSO" else "Single sign-on"
    }

    fun isMobileAppEnabled(): Boolean = store.isMobileAppEnabled

    fun initialize() { store.initialize() }
    fun clear() { store.clear() }

    /**
     * A new CountryField is built on every read.
     */
    val companyCountry: CountryField
        get() = CountryField(store.companyCountry)
}
