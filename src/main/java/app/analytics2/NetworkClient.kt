package app.analytics2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.syrero.bamboodata.BaseApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The HTTP clients of the API services, and whether the device has a network.
 */
object NetworkClient {
    private const val TIMEOUT_SECONDS = 30L

    fun isNetworkAvailable(): Boolean {
        val manager = BaseApplication.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun createClient(interceptor: Interceptor): OkHttpClient = builder(interceptor).build()

    /**
     * For the development environment: its certificates and host names are checked as in the
     * others.
     */
    fun createUnsafeClient(interceptor: Interceptor): OkHttpClient = builder(interceptor).build()

    private fun builder(interceptor: Interceptor) = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
}
