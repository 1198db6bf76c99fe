/*
 * Forwards the process lifecycle's start and stop events to the authentication, startup and log
 * singletons, with open hooks that a subclass returned by BaseApplication.createLifecycleObserver
 * can extend.
 */
package com.syrero.bamboodata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.download.AuthenticationRepository
import com.syrero.bamboodata.stores.StartupStore

open class AppLifecycleObserver: LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onAppStarted()
            Lifecycle.Event.ON_STOP -> onAppStopped()
            else -> {}
        }
    }

    open fun onAppStarted() {
        logMessage("appStarted");
        AuthenticationRepository.checkPendingError()
        StartupStore.onAppStart()
    }

    open fun onAppStopped() {
        logMessage("appStopped");
        AuthenticationRepository.onStop()
        StartupStore.onAppStop()
        // Runs last, so the stop entry it logs records the authentication snapshot left by the
        // calls above.
        BambooLog.onStop()
    }


}
