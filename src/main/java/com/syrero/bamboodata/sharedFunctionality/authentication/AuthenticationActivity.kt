/*
 * Handles the SSO sign-in callback. On each resume, an ACTION_VIEW intent's data goes to
 * SsoCallbackViewModel, whose ssoResponse events are observed to leave the flow. onNewIntent only
 * replaces the stored intent, so a new callback is processed at the following onResume. A success
 * event tracks login analytics and exits, and an unhandled error event also exits. A back press
 * clears the pending response in AuthenticationRepository.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import app.analytics2.AnalyticsEvents
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.auth2.SsoCallbackViewModel
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.R
import com.syrero.bamboodata.api.models.ParsedOAuthResponse
import com.syrero.bamboodata.baseClasses.BaseActivity
import com.syrero.bamboodata.sharedFunctionality.startup.SplashView
import com.syrero.bamboodata.stores.PreLoginStore
import app.download.AuthenticationRepository
import app.download.Event
import app.download.Status2
import app.extensions.darken
import app.extensions.safeEquals
import app.extensions.setStatusBarColor

class AuthenticationActivity : BaseActivity() {
    private val authViewModel: SsoCallbackViewModel by viewModels()
    /**
     * Empty by default and invoked after every back press.
     */
    private var backPressedCallback: () -> Unit = { }

    private val responseObserver = Observer<Event<ParsedOAuthResponse>> { event ->
        handleAuthResponse(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)

        // One tint colours the splash view, and a darkened variant of it colours the status bar.
        val tableColor = PreLoginStore.getTintColor(this)
        setStatusBarColor(tableColor.darken())
        rootView?.findViewById<SplashView?>(R.id.splash_view)?.setBackgroundColor(tableColor)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so an unchanged view intent is passed to the view model again each
        // time the activity resumes.
        handleViewIntent(intent)
    }

    private fun handleViewIntent(intent: Intent?) {
        if (intent != null && intent.action.safeEquals(Intent.ACTION_VIEW)) {
            authViewModel.handleCallback(intent.data)
        }
    }

    private fun exitFlow() {
        // As task root there is no activity beneath to return to, so the app is restarted instead
        // of finishing into an empty task.
        if (isTaskRoot) {
            BaseApplication.getInstance().restartApp()
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Storing the intent lets the onResume that follows read the new callback through intent.
        setIntent(intent)
    }

    private fun handleAuthResponse(event: Event<ParsedOAuthResponse>?) {
        // Success is checked first, and its return skips the error branch.
        event?.getContentIfStatus(Status2.SUCCESS)?.let { oauthResponse ->
            val type = oauthResponse.data?.requestType
            AnalyticsEvents.trackLoginSuccess(type)

            exitFlow()
            return
        }

        // peekContent is paired with an explicit isHandled check so an error event already handled
        // is not acted on again.
        event?.peekContent()
            ?.takeIf { !event.isHandled() && it.status == Status2.ERROR }
            ?.let {
                exitFlow()
                return
            }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        authViewModel.ssoResponse.observe(viewLifecycleOwner, responseObserver)
    }

    override fun onBackPressed() {
        // On Android 14 and later, back goes through the dispatcher; any Error thrown there is
        // swallowed so the callback and clearing below still run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                onBackPressedDispatcher.onBackPressed()
            } catch (e: Error) {
            }
        } else {
            super.onBackPressed()
        }

        backPressedCallback()

        // Runs after every back press, whichever branch handled the navigation.
        AuthenticationRepository.clearPendingResponse()
    }
}
