/*
 * Keeps company-wide settings (name, domain, colors, SSO flags, date format, currency, release
 * level) in one singleton, mostly delegated to Cacheable or CacheableList with a storage key and a
 * default value. Company data arrives as a list of CompanyFeature records, and the block given to
 * the companyFeatures delegate routes each record by its type into the individual properties.
 * updateCompanyBasicFeatures merges new records into the current list and assigns the merged list
 * back. clear resets most values, and initialize reads a set of properties once.
 */
package com.syrero.bamboodata.stores

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.models.CompanyFeature
import com.syrero.bamboodata.models.DefaultFeatureConfiguration
import com.syrero.bamboodata.models.SSOFeatureConfiguration
import com.syrero.bamboodata.models.fields.lists.SelectableFieldOption
import com.google.gson.reflect.TypeToken

object CompanyStore {

    var companyDisplayName: String by Cacheable("companyDisplayName", "")

    var companyHasGoogleSSO: Boolean by Cacheable("companyHasGoogleSSO", false)

    var isPasswordEnabledWithGoogleSSO: Boolean by Cacheable("isPasswordEnabledWithGoogleSSO", true)

    var companyHasSamlSSO: Boolean by Cacheable("companyHasSamlSSO", false)

    var companyHasOneLoginSSO: Boolean by Cacheable("companyHasOneLoginSSO", false)

    var companyHasOktaSSO: Boolean by Cacheable("companyHasOktaSSO", false)

    /**
     * The block given to this delegate resets ServiceFactory.
     */
    var companyDomainAsEntered: String by Cacheable("companyDomain", "") { ServiceFactory.reset() }

    var companyCountry: SelectableFieldOption by Cacheable<SelectableFieldOption>("companyCountry", SelectableFieldOption())

    var companyColor: Int by Cacheable("companyColor", Color.BLACK) {
        // postValue lets the block run off the main thread; observers of companyColorData see the
        // new color.
        companyColorData.postValue(it)
        BaseApplication.getInstance().onPostLogin()
    }
    /**
     * Holds no value until the companyColor block first posts one.
     */
    val companyColorData = MutableLiveData<Int>()

    var companyColorLight: Int by Cacheable("companyColorLight", Color.BLACK)
    var companyColorLighter: Int by Cacheable("companyColorLighter", Color.BLACK)
    var companyColorLightest: Int by Cacheable("companyColorLightest", Color.BLACK)

    var isMobileAppEnabled: Boolean by Cacheable("isMobileAppEnabled", true)

    var companyDateFormat: String by Cacheable("companyDateFormat", "dd/MM/yyyy")

    var companyCurrencyCode: String by Cacheable("companyCurrencyCode", "USD")
        /**
         * Only the COMPANY_CURRENCY_CODE branch writes this; clear leaves it unchanged.
         */
        private set

    /**
     * A plain field, not delegated like its neighbours: it starts as Unknown and changes only when
     * a RELEASE_LEVEL record is routed.
     */
    var releaseLevel: ReleaseLevel = ReleaseLevel.Unknown
        private set

    var companyId: String by Cacheable("companyId", "")

    var isEmployeeCommunityWidgetEnabled: Boolean by Cacheable("isEmployeeCommunityWidgetEnabled", false)
    /**
     * Records are handled in list order, so a later record of the same type overwrites an earlier
     * one; unmatched types are skipped.
     */
    var companyFeatures: List<CompanyFeature> by CacheableList<List<CompanyFeature>>("companyFeatures", listOf(), object : TypeToken<List<CompanyFeature>>() {}.type) {
        for (companyFeature in it) {
            when (companyFeature.type) {
                MOBILE_APP_ENABLED -> {
                    isMobileAppEnabled = companyFeature.config?.enabled ?: false
                }
                COMPANY_NAME_TYPE -> {
                    companyDisplayName = companyFeature.config?.value ?: ""
                }
                COMPANY_ID_TYPE -> {
                    companyId = companyFeature.config?.value ?: ""
                }
                COMPANY_DATE_FORMAT -> {
                    // The fallback "dd/mm/yyyy" passes through convertDateFormat and becomes
                    // "dd/MM/yyyy", the same as the property default.
                    companyDateFormat = convertDateFormat( companyFeature.config?.value ?: "dd/mm/yyyy" )
                }
                EMPLOYEE_COMMUNITY_WIDGET_ENABLED -> {
                    isEmployeeCommunityWidgetEnabled = companyFeature.config?.enabled ?: false
                }
                COMPANY_COUNTRY_TYPE -> {
                    // The country's label comes from config.label and its id from config.value.
                    companyCountry = SelectableFieldOption(companyFeature.config?.label).also {
                        it.id = companyFeature.config?.value
                    }
                }
                COMPANY_COLOR_TYPE -> {
                    // The raw string is kept separately in companyColorHash, which clear does not
                    // reset.
                    companyColorHash = companyFeature.config?.value
                    companyColor = parseColor(companyFeature.config?.value)
                    // If config is not a DefaultFeatureConfiguration, the cast gives null and all
                    // three shades fall back to black through parseColor.
                    val featureConfig = companyFeature.config as? DefaultFeatureConfiguration
                    companyColorLight = parseColor(featureConfig?.light)
                    companyColorLighter = parseColor(featureConfig?.lighter)
                    companyColorLightest = parseColor(featureConfig?.lightest)
                }
                COMPANY_CURRENCY_CODE -> {
                    companyCurrencyCode = companyFeature.config?.value ?: "USD"
                }
                COMPANY_APP_TYPE -> {
                    // Only these four app values are handled; any other value sets no flag.
                    when (companyFeature.config?.value) {

                        "SAML_SSO" -> {
                            companyHasSamlSSO = companyFeature.config?.enabled ?: false
                        }
                        "ONELOGIN" -> {
                            companyHasOneLoginSSO = companyFeature.config?.enabled ?: false
                        }
                        GOOGLE_SSO_COMPANY_APP -> {
                            companyHasGoogleSSO = companyFeature.config?.enabled ?: false
                            // A config of another class leaves password login allowed, because
                            // allowPasswordLogin then defaults to true.
                            val featureConfig = companyFeature.config as? SSOFeatureConfiguration
                            isPasswordEnabledWithGoogleSSO = featureConfig?.allowPasswordLogin ?: true
                        }
                        "OKTA" -> {
                            companyHasOktaSSO = companyFeature.config?.enabled ?: false
                        }
                    }
                }
                RELEASE_LEVEL -> {
                    releaseLevel = ReleaseLevel.getLevelForValue(companyFeature.config?.value)
                    // The level is stored before FeatureToggleManager is notified.
                    FeatureToggleManager.onReleaseLevelChanged()
                }
            }
        }
    }

    private fun convertDateFormat(dateFormat: String): String {
        // "mon" must be replaced before single "m", or "dd/mon/yyyy" would turn into "dd/Mon/yyyy"
        // instead of "dd/MMM/yyyy".
        var formattedDate = dateFormat.replace("mon", "MMM")

        return formattedDate.replace("m", "M")
    }

    /**
     * A null or malformed string makes Color.parseColor throw, and the catch returns black.
     */
    private fun parseColor(color: String?): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            Color.BLACK
        }
    }

    /**
     * The domain, currency, date format, country, lighter shades, releaseLevel and
     * companyColorHash are not reset here. Mobile app is set to false, although its default is
     * true.
     */
    fun clear() {
        companyColor = Color.BLACK
        companyHasGoogleSSO = false
        isPasswordEnabledWithGoogleSSO = true
        companyHasSamlSSO = false
        companyHasOktaSSO = false
        companyHasOneLoginSSO = false
        companyDisplayName = ""
        isMobileAppEnabled = false
        // The empty list gives the routing loop nothing to do, so the resets above stay as set.
        companyFeatures = listOf()
        companyId = ""
        isEmployeeCommunityWidgetEnabled = false
    }

    /**
     * Derived on every read from the domain as entered, with its scheme stripped by
     * ServiceFactory.
     */
    val companyDomain: String get() = ServiceFactory.stripScheme(companyDomainAsEntered)

    private const val COMPANY_FEATURE_TYPE = "COMPANY_FEATURE"
    private const val EMPLOYEE_COMMUNITY_WIDGET_ENABLED = "EMPLOYEE_COMMUNITY_WIDGET_ENABLED"
    private const val COMPANY_COLOR_TYPE = "COMPANY_COLOR"
    var companyColorHash: String? = null
    private const val COMPANY_CURRENCY_CODE = "COMPANY_CURRENCY_CODE"
    private const val COMPANY_COUNTRY_TYPE = "COMPANY_COUNTRY"
    private const val COMPANY_NAME_TYPE = "COMPANY_NAME"
    private const val COMPANY_APP_TYPE = "COMPANY_APP"
    private const val COMPANY_ID_TYPE = "COMPANY_ID"
    private const val COMPANY_DATE_FORMAT = "COMPANY_DATE_FORMAT"
    private const val MOBILE_APP_ENABLED = "MOBILE_APP_ENABLED"
    /**
     * Public, unlike the other type constants.
     */
    const val GOOGLE_SSO_COMPANY_APP = "GOOGLE_SSO"
    private const val RELEASE_LEVEL = "RELEASE_LEVEL"

    fun initialize() {
        // Reads each property once so its getter runs
        companyDomain
        companyColor
        companyHasGoogleSSO
        companyHasSamlSSO
        companyHasOktaSSO
        companyHasOneLoginSSO
        companyFeatures
        companyId
    }

    /**
     * Only the Google SSO setting can turn password login off; the SAML, OneLogin and Okta flags
     * have no effect here.
     */
    fun isLoginWithPasswordEnabled() : Boolean {
        if (companyHasGoogleSSO) {
            return isPasswordEnabledWithGoogleSSO
        }
        return true
    }

    fun updateCompanyBasicFeatures(updatedFeatures: List<CompanyFeature>) {
        val currentList = this.companyFeatures.toMutableList()
        updatedFeatures.forEach {
            when(it.type) {
                // Several records of these types can coexist, keyed by type plus config.value. For
                // example, updating COMPANY_APP/OKTA replaces only the OKTA entry and keeps
                // COMPANY_APP/GOOGLE_SSO.
                COMPANY_FEATURE_TYPE, COMPANY_APP_TYPE -> {
                    currentList.removeAll { feature -> feature.type == it.type && feature.config?.value == it.config?.value }
                    currentList.add(it)
                }
                COMPANY_NAME_TYPE, COMPANY_ID_TYPE, COMPANY_DATE_FORMAT, EMPLOYEE_COMMUNITY_WIDGET_ENABLED, COMPANY_CURRENCY_CODE,
                    COMPANY_COLOR_TYPE, COMPANY_COUNTRY_TYPE, MOBILE_APP_ENABLED, RELEASE_LEVEL -> {
                    // These types hold one record each, so any record of the same type is
                    // replaced. A replaced record moves to the end of the list.
                    currentList.removeAll { feature -> feature.type == it.type }
                    currentList.add(it)
                }
            }
        }
        // Records with types not listed above are dropped from the merge.
        this.companyFeatures = currentList.toList()
    }
}
