/*
 * Builds Retrofit services for the current environment and company domain and caches them under
 * one lock until reset or onLogout clears them. Generic services share the gateway URL, while
 * OAuthService and LoginService use the company OAuth URL and the pre-login URL. Environment and
 * domain are read from the stores on every access, so a cached service keeps the URL from its
 * first use until the caches are cleared. Every client carries AuthHeaderInterceptor, which adds
 * the Accept, Authorization and User-Agent headers and follows one 307 redirect.
 */
package com.syrero.bamboodata.api

import android.os.Build
import androidx.core.content.ContextCompat
import com.syrero.bamboodata.BambooEnvironment
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.services.ApplicationService
import com.syrero.bamboodata.api.services.AuthenticationService
import com.syrero.bamboodata.api.services.EmployeeService
import com.syrero.bamboodata.api.services.JobService
import com.syrero.bamboodata.api.services.LoginService
import com.syrero.bamboodata.api.services.MetaService
import com.syrero.bamboodata.api.services.OAuthService
import com.syrero.bamboodata.api.services.SearchService
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.CompanyStore
import app.analytics2.NetworkClient
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServiceFactory {
    /**
     * This is a scalars converter despite its name. It is added before the Gson factory, so
     * Retrofit tries it first for String and primitive bodies.
     */
    private val httpClient = ScalarsConverterFactory.create()

    /**
     * Read from AuthenticationStore on each access. valueOf throws if the stored name matches no
     * BambooEnvironment constant.
     */
    val environment: BambooEnvironment get() = BambooEnvironment.valueOf(AuthenticationStore.envType)
    private val companyDomain: String get() = CompanyStore.companyDomain

    @Suppress("BlockingMethodInNonBlockingContext")
    private val gsonConverterFactory = GsonConverterFactory.create(GsonUtil.createGson())

    private val fallbackGsonConverterFactory = GsonConverterFactory.create(GsonUtil.createGsonWithNulls())

    private fun createRetrofit(
        url: HttpUrl, gsonFactory: GsonConverterFactory = gsonConverterFactory
    ) = try {
        // Callbacks come back on the main thread, as on Android, whatever platform Retrofit detects.
        Retrofit.Builder().baseUrl(url).client(createHttpClient()).addConverterFactory(httpClient)
            .addConverterFactory(gsonFactory).callbackExecutor(ContextCompat.getMainExecutor(BaseApplication.getContext())).build()
    } catch (ex: Throwable) {
        // The current environment and domain go into the message so a bad configuration can be
        // seen in the stack trace.
        throw IllegalStateException(
            "Unable to create Retrofit given the current env [$environment] and domain [$companyDomain]",
            ex
        )
    }

    private fun createAuthInterceptor(accessToken: String? = null) = AuthHeaderInterceptor(accessToken)

    /**
     * ODI gets its client from createUnsafeClient and every other environment from createClient.
     * The default interceptor has no fixed token, so it reads the stored token on each request.
     */
    private fun createHttpClient(interceptor: Interceptor = createAuthInterceptor()) =
        if (environment == BambooEnvironment.ODI) NetworkClient.createUnsafeClient(interceptor)
        else NetworkClient.createClient(interceptor)

    // Returns the cached service of type T, creating and caching it against the api url on first use.
    private inline fun <reified T> cachedService(gsonFactory: GsonConverterFactory = gsonConverterFactory): T =
        synchronized(lock) {
            // Lookup is by type only. If the domain changes from "a" to "b", employeeService still
            // points at "a" until reset. The nested synchronized on the same lock is reentrant, so
            // it does not block.
            serviceCache.firstOrNull { it is T } as T? ?: synchronized(lock) {
                val retrofit = createRetrofit(buildApiUrl(), gsonFactory)
                retrofit.create(T::class.java).also { serviceCache.add(it as Any) }
            }
        }

    /**
     * Returns false at once for an empty domain. Otherwise it returns true only if both URLs build
     * and Retrofit accepts them as base URLs. Any exception thrown there, including one from
     * environment, gives false.
     */
    fun canBuildUrls(): Boolean {
        return if (companyDomain.isNotEmpty()) {
            try {
                Retrofit.Builder().baseUrl(buildOAuthUrl())
                Retrofit.Builder().baseUrl(buildApiUrl())
                true
            } catch (ex: Exception) {
                false
            }
        } else false
    }

    fun logout2() {
        // The client is built for this call only, with the token captured now, and the service is
        // not cached. enqueue runs the logout asynchronously and hands the result to ApiCallback.
        val client = createHttpClient(createAuthInterceptor(currentAccessToken))
        Retrofit.Builder().baseUrl(buildApiUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.createGson()))
            .build()
            .create(AuthenticationService::class.java)
            .logout().enqueue(ApiCallback())
    }

    private fun buildApiUrl(): HttpUrl {
        try {
            return ("${environment.getApiHost()}/api/gateway.php/$companyDomain/")
                .toHttpUrl()
        } catch (ex: Throwable) {
            throw Exception(
                "Unable to create an apiUrl with the current env [${environment.name}] and domain: [$companyDomain]",
                ex
            )
        }
    }

    private fun buildOAuthUrl(): HttpUrl {
        try {
            return environment.buildCompanyUrl(companyDomain).toHttpUrl()
        } catch (ex: Throwable) {
            throw Exception(
                "Unable to create an oAuthUrl with the current env [${environment.name}] and domain: [$companyDomain]",
                ex
            )
        }
    }

    private fun buildPreloginUrl(): HttpUrl {
        try {
            // Does not use the company domain, so it can be built before a company is known.
            return ("${environment.getApiHost()}/api/")
                .toHttpUrl()
        } catch (ex: Throwable) {
            throw Exception(
                "Unable to create an preloginUrl with the current env [${environment.name}].",
                ex
            )
        }
    }

    val applicationService: ApplicationService get() = cachedService()

    val authenticationService: AuthenticationService get() = cachedService()

    val oAuthService: OAuthService
        get() = synchronized(lock) {
            // Kept in its own field rather than serviceCache because it uses the OAuth base URL,
            // not the gateway URL.
            cachedOAuthService ?: createRetrofit(buildOAuthUrl()).create(OAuthService::class.java).also {
                cachedOAuthService = it
            }
        }

    val loginService: LoginService
        get() = synchronized(lock) {
            cachedLoginService ?: createRetrofit(buildPreloginUrl()).create(LoginService::class.java).also {
                cachedLoginService = it
            }
        }

    val employeeService: EmployeeService get() = cachedService()

    val jobService: JobService get() = cachedService()

    val metaService: MetaService get() = cachedService()

    val searchService: SearchService get() = cachedService()

    /**
     * Signed out: the services built for the old session are dropped.
     */
    fun onLogout() {
        reset()
    }

    fun reset() {
        // All three caches are cleared under the lock that the getters take, so the next access
        // rebuilds from the current environment and domain.
        synchronized(lock) {
            serviceCache.clear()
            cachedOAuthService = null
            cachedLoginService = null
        }
    }

    private val lock = Any()
    private var cachedOAuthService: OAuthService? = null
    private var cachedLoginService: LoginService? = null

    /**
     * A token passed to the constructor is used for every request. Without one, the stored token
     * is read on each request, and no Authorization header is added if it is null.
     */
    private class AuthHeaderInterceptor(private val accessToken: String?) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder().header("Accept", "application/json")
                // Add OAuth token when available
                .apply {
                    (accessToken ?: currentAccessToken)?.let {
                        header("Authorization", "Bearer $it")
                    }
                }
                .header(
                    "User-Agent",
                    userAgent
                ).build()
            val response = chain.proceed(request)
            // A 307 is retried once at its Location with the same request. The first response is
            // closed before proceeding again, and whatever the retry returns is passed back, even
            // another 307.
            if (response.code == 307) {
                response.header("Location")?.let { location ->
                    var redirectRequest = request.newBuilder().url(location).build()
                    response.close()
                    return chain.proceed(redirectRequest)
                }
            }
            return response
        }
    }

    fun stripScheme(domain: String): String {
        return domain.replace("https://", "", true).replace("http://", "", ignoreCase = true)
    }

    private val currentAccessToken get() = AuthenticationStore.getAuthInfo()?.accessToken

    /**
     * Produces the form "Android/<release> <app name>/<version code>".
     */
    private val userAgent
        get() = "Android/${Build.VERSION.RELEASE} ${BaseApplication.getInstance().getAppName()}/${BaseApplication.getInstance().getVersionCode()}"

    /**
     * Holds at most one instance per service type, added by cachedService and cleared by reset,
     * always under lock.
     */
    private val serviceCache = mutableListOf<Any>()
}
