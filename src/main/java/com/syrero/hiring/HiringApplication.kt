package com.syrero.hiring

import android.app.Activity
import app.download.StartupManager
import com.google.firebase.FirebaseApp
import com.syrero.bamboodata.BaseApplication
import logging.Logger

/**
 * The hiring app: its settings, keys and start-up, for the shared library's application.
 */
class HiringApplication : BaseApplication() {
    override fun isDebug(): Boolean = resources.getBoolean(R.bool.is_debug)

    // The stand-alone hiring app, not hiring inside the main app.
    override fun isProdBuild(): Boolean = false

    override fun getFlavorName(): String = getString(R.string.flavor_name)

    override fun getAppVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

    override fun getAppName(): String = getString(R.string.app_name)

    @Suppress("UNCHECKED_CAST")
    override fun getMainActivityClass(): Class<Activity> = MainActivity::class.java as Class<Activity>

    override fun createNavigator(): StartupManager = StartupManager(HiringDataDownloader())

    override fun getProdApplicationKey(): String = getString(R.string.prod_application_key)
    override fun getProdAuthClientId(): String = getString(R.string.prod_auth_client_id)
    override fun getProdAuthClientSecret(): String = getString(R.string.prod_auth_client_secret)
    override fun getTestApplicationKey(): String = getString(R.string.test_application_key)
    override fun getTestAuthClientId(): String = getString(R.string.test_auth_client_id)
    override fun getTestAuthClientSecret(): String = getString(R.string.test_auth_client_secret)
    override fun getSsoRedirectUri(): String = getString(R.string.sso_redirect_uri)
    override fun getVersionCode(): Int = resources.getInteger(R.integer.version_code)

    // Firebase starts from the app's local settings (res/values/settings.xml), before the feature
    // toggles read Remote Config.
    override fun initStartup() {
        FirebaseApp.initializeApp(this)
    }

    // No crash reporting service here: reported errors go to the log.
    override fun reportCrash(throwable: Throwable) {
        Logger.error(throwable.stackTraceToString())
    }
}
