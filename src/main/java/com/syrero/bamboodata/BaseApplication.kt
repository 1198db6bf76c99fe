/*
 * Base Android application that subclasses must complete: the build-specific keys, flags and crash
 * reporting all throw Error unless overridden. onCreate publishes the instance to the static
 * accessors, runs the debug and startup hooks, initializes feature toggles in the background,
 * loads colors and registers the process lifecycle observer. logout resets authentication, logs
 * out of the service layer, lets subclasses reconfigure, then clears each session store. The class
 * also holds an app-wide coroutine scope, the analytics controller and a logging-out flag for
 * other code to read and set.
 */
package com.syrero.bamboodata

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.syrero.bamboodata.api.ServiceFactory
import com.syrero.bamboodata.api.services.DeviceFeatures
import com.syrero.bamboodata.controllers.ColorController
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.EmployeeStore
import com.syrero.bamboodata.stores.FeatureToggleManager
import com.syrero.bamboodata.stores.PreLoginStore
import com.syrero.bamboodata.stores.StartupStore
import app.download.AuthenticationRepository
import app.download.KeyValueCache
import app.download.StartupManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import setup.ContextSetup
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseApplication: Application() {
    private val storeUrl:String
    private val packageName:String
    private var analytics:Analytics? = null
    private var loggingOut:Boolean = false
    /**
     * SupervisorJob keeps one failed child from cancelling the others; with no dispatcher given,
     * launches without one run on Dispatchers.Default.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob())
    }

    private var logoutAction: () -> Unit = {}

    /**
     * onCreate and reportError both call this, so a subclass that does not override it fails at
     * startup.
     */
    open protected fun isDebug(): Boolean{
        throw Error("You must override isDebug.")
    }
    abstract fun isProdBuild(): Boolean

    init {
        storeUrl = "https://play.google.com/store/apps/details?id=com.example.hiring"
        packageName = "com.example.hiring"
    }

    open fun getProdApplicationKey(): String {
        throw Error("You must override the prodApplicationKey.")
    }
    open fun getProdAuthClientId(): String {
        throw Error("You must override the prodAuthClientId to use oAuth.")
    }
    open fun getProdAuthClientSecret(): String {
        throw Error("You must override the prodAuthClientSecret to use oAuth.")
    }
    open fun getTestApplicationKey(): String {
        throw Error("You must override the testApplicationKey.")
    }
    open fun getTestAuthClientId(): String {
        throw Error("You must override the testAuthClientId.")
    }
    open fun getTestAuthClientSecret(): String {
        throw Error("You must override the testAuthClientSecret.")
    }
    open fun getSsoRedirectUri(): String {
        throw Error("You must override the ssoRedirectUri to use sso.")
    }
    abstract fun getFlavorName():String
    abstract fun getAppVersionName():String
    abstract fun getAppName():String
    abstract fun getMainActivityClass(): Class<Activity>
    abstract fun createNavigator(): StartupManager
    open fun getVersionCode():Int{
        throw Error("You must override versionCode.")
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because code reached from the later steps, such as the
        // BambooEnvironment key getters, calls getInstance.
        instance = this
        if(isDebug()){
            initDebugTools()
        }

        initStartup()

        // Launched without waiting, so onCreate goes on while FeatureToggleManager initializes on
        // another thread.
        scope.launch(Dispatchers.Default){
            // Touch the object so it initializes off the main thread
            FeatureToggleManager
        }

        ColorController.loadColors(applicationContext)

        // Observes the whole process, so onAppStarted fires when the first activity starts and
        // onAppStopped when the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(createLifecycleObserver())
    }

    open fun createLifecycleObserver():AppLifecycleObserver{
        return AppLifecycleObserver()
    }

    open fun initDebugTools(){}
    open fun initStartup(){}

    private fun resetAnalytics() {
        AuthenticationRepository.onStop()
    }

    open protected fun reportCrash(throwable: Throwable){
        throw Error("Override all Crashlytics handling")
    }

    /**
     * Debug builds report nothing; in a release build a SocketTimeoutException,
     * UnknownHostException or ConnectException returns silently, while any other throwable goes to
     * reportCrash.
     */
    fun reportError(throwable: Throwable){
        if(isDebug()) {
            return
        }

        when (throwable) {
            is SocketTimeoutException,
            is UnknownHostException,
            is ConnectException -> return
        }

        reportCrash(throwable)
    }

    companion object {
        /**
         * Reading it before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit private var instance:BaseApplication
        fun getInstance():BaseApplication{
            return instance;
        }

        fun getContext():Context{
            return instance;
        }
    }

    private fun clearSessionAndReturn(){
        ServiceFactory.onLogout()
        onConfigure()
    }

    /**
     * onConfigure runs before clearSessionData, so a subclass override still sees the stores'
     * session data.
     */
    fun logout(){
        logMessage("logout");
        resetAnalytics()
        clearSessionAndReturn()
        clearSessionData()
    }

    open fun onPostLogin(){}

    /**
     * Subclasses that override this must call super to keep the store resets.
     */
    open protected fun clearSessionData(){
        StartupStore.onLogout()
        EmployeeStore.onLogout()
        KeyValueCache.clear2()
        AuthenticationStore.onLogout()
        PreLoginStore.onLogoutInTransition()
        CompanyController.clear()
    }

    private fun startScreen(ofClass: Class<Activity>, extras: Bundle?){
        val refreshIntent = Intent(this, ofClass)
        // CLEAR_TASK removes the existing activities, and NEW_TASK is needed because the start
        // comes from the application context rather than an activity.
        refreshIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        extras?.let {
            refreshIntent.putExtras(it)
        }
        startActivity(refreshIntent)
    }

    fun getAppScope(): CoroutineScope{
        return scope
    }

    open fun getDeviceFeatures():List<DeviceFeatures>{
        return listOf<DeviceFeatures>()
    }

    fun getStoreUrl():String{
        return storeUrl
    }

    fun getAnalytics():Analytics?{
        return analytics
    }

    open fun trackUserProperties(userProperties: Map<String, String>){}
    open fun trackPendoEvent(eventName: String, eventParams: Map<String, String>?, isPendoEvent: Boolean, isCachedPendoEvent: Boolean){}
    open fun onBootstrap(){}

    open protected fun onConfigure(){}

    fun setAnalytics(analyticsController: Analytics?){
        this.analytics = analyticsController
    }

    fun setLogoutAction(action: () -> Unit) {
        logoutAction = action
    }

    /**
     * Looks up the fixed package name set in init; a NameNotFoundException means not installed and
     * yields false.
     */
    fun isAppInstalled(): Boolean {
        val packageManager = getContext().packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isLoggingOut():Boolean{
        return loggingOut
    }

    fun setLoggingOut(value:Boolean){
        loggingOut = value
    }

    /**
     * Android calls this before onCreate, so ContextSetup gets the application before any startup
     * step runs.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ContextSetup.attach(this)
    }

    /**
     * Starts the main activity with an empty extras bundle as the root of a fresh task.
     */
    fun restartApp() {
        val refreshIntent = Bundle()
        startScreen(getMainActivityClass(), refreshIntent)
    }
}
