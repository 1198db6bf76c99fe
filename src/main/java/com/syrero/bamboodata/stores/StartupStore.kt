package com.syrero.bamboodata.stores

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink

/**
 * Where the app's start-up stands, and the deep link waiting to be handled. A signed-in user
 * starts at LoggedIn (unlock, token refresh, data download follow), anyone else at LoggedOut.
 */
object StartupStore {
    val startupStateData: MutableLiveData<StartupState> by lazy { MutableLiveData(startupState) }

    var startupState: StartupState =
        if (AuthenticationStore.isLoggedIn) StartupState.LoggedIn else StartupState.LoggedOut
        private set

    val deepLinkData = MutableLiveData<ParsedDeepLink?>(null)

    private var stoppedWhileReady = false

    /**
     * Stores the state and hands it to the observers; returns it.
     */
    fun updateStartupState(state: StartupState): StartupState {
        startupState = state
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startupStateData.value = state
        } else {
            startupStateData.postValue(state)
        }
        return state
    }

    /**
     * Clearing an empty link tells no one, since observers already saw no link.
     */
    fun updateDeepLinkData(deepLink: ParsedDeepLink?) {
        if (deepLink == null && deepLinkData.value == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deepLinkData.value = deepLink
        } else {
            deepLinkData.postValue(deepLink)
        }
    }

    /**
     * Back from the background, a signed-in session runs the start-up again from LoggedIn.
     */
    fun onAppStart() {
        if (stoppedWhileReady && AuthenticationStore.isLoggedIn) {
            updateStartupState(StartupState.LoggedIn)
        }
        stoppedWhileReady = false
    }

    fun onAppStop() {
        stoppedWhileReady = startupState == StartupState.Ready
    }

    fun onLogout() {
        updateStartupState(StartupState.LoggedOut)
        updateDeepLinkData(null)
    }
}
