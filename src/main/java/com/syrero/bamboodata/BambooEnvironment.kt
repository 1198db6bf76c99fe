package com.syrero.bamboodata

import com.syrero.bamboodata.stores.AuthenticationStore

/**
 * Server environments the app can connect to, each with its own domain,
 * API host and credentials.
 */
enum class BambooEnvironment {
    /**
     * Builds the API host on every call, so it always uses the current signed-in subdomain.
     */
    ODI {
        override fun getDomain() = "dev-host.example"
        override fun getApiHost() = serverOverride ?: "https://${AuthenticationStore.subDomain}.${getDomain()}"
        // This environment always uses the signed-in subdomain, not the given company
        override fun buildCompanyUrl(company: String) =
            serverOverride?.let { "$it/${AuthenticationStore.subDomain}/" } ?: "https://${AuthenticationStore.subDomain}.${getDomain()}"
    },
    STAGING {
        override fun getDomain() = "test-host.example"
        override fun getFlavorCode() = "4"
        // Computed once when the enum constant is created, unlike the per-call host of ODI.
        private val apiHostUrl = "https://api.${getDomain()}"
        override fun getApiHost() = serverOverride ?: apiHostUrl
        override fun buildCompanyUrl(company: String) = serverOverride?.let { "$it/$company/" } ?: "https://$company.${getDomain()}"
    },
    PROD {
        override fun getDomain() = "app-host.example"
        override fun getFlavorCode() = "8"
        private val apiHostUrl = "https://api.${getDomain()}"
        override fun getApiHost() = serverOverride ?: apiHostUrl
        override fun buildCompanyUrl(company: String) = serverOverride?.let { "$it/$company/" } ?: "https://$company.${getDomain()}"

        // Only PROD reads the prod credentials; the other environments use the test getters, which
        // throw unless the application subclass overrides them.
        override fun getApplicationKey(): String {
            return BaseApplication.getInstance().getProdApplicationKey()
        }

        override fun getAuthClientId(): String {
            return BaseApplication.getInstance().getProdAuthClientId()
        }

        override fun getAuthClientSecret(): String {
            return BaseApplication.getInstance().getProdAuthClientSecret()
        }
    };

    abstract fun getDomain(): String
    /**
     * Empty unless overridden; ODI has no flavor code.
     */
    open fun getFlavorCode(): String = ""
    abstract fun getApiHost(): String
    abstract fun buildCompanyUrl(company: String): String

    open fun getApplicationKey(): String {
        return BaseApplication.getInstance().getTestApplicationKey()
    }
    open fun getAuthClientId(): String {
        return BaseApplication.getInstance().getTestAuthClientId()
    }
    open fun getAuthClientSecret(): String {
        return BaseApplication.getInstance().getTestAuthClientSecret()
    }

    companion object {
        /**
         * The one setting that points the API, OAuth and company hosts of every environment at
         * another server, such as the stand-in server on this machine (system property
         * "hiring.server", e.g. http://127.0.0.1:8080). Unset, the hosts above stand.
         */
        var serverOverride: String? = System.getProperty("hiring.server")

        /**
         * Null or empty hosts give null. Otherwise the first entry, in declaration order, whose
         * domain appears anywhere in the host wins, e.g. "acme.test-host.example" gives STAGING.
         */
        fun fromHost(host: String?): BambooEnvironment? =
            host?.takeIf { it.isNotEmpty() }?.let { h ->
                entries.firstOrNull { h.contains(it.getDomain()) }
            }
    }
}
