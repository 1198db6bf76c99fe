/*
 * Runs the startup screen by reacting to the startup state that a view model, shared with the
 * hosting activity, publishes. Once the view lifecycle is set up, it observes that state and a
 * background colour. A required update adds a Compose force-update view. A failed remote auth
 * fills the no-access view and sends analytics. Any other state restores the system UI and reports
 * that startup is complete. Retry and logout taps on the no-access view go back to the view model,
 * and logout also asks MainActivity to show the splash.
 */
package com.syrero.bamboodata.sharedFunctionality.startup

import app.viewmodels.ScreenViewModel
import app.analytics2.AnalyticsEvents
import app.analytics2.PendoTracker
import app.auth2.ViewState
import app.extensions.viewBoundLazy
import app.notifications.views.forceUpdateView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.baseClasses.BaseFragment
import app.ui.binding.BaseScreenBinding
import com.syrero.bamboodata.models.SyreRoAppFeature
import com.syrero.bamboodata.models.startup.RemoteAuthFailureType
import com.syrero.bamboodata.models.startup.StartupState

class LoadingFragment : BaseFragment() {

    // Shared with the hosting activity.
    private val viewModel: ScreenViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * The binding is built from requireView, so nothing may touch it before the view exists; both
     * observers use it, which is why they are registered only in setupLifecycle.
     */
    private val binding: BaseScreenBinding by viewBoundLazy { BaseScreenBinding.bind(requireView()) }

    private val backgroundColorObserver = Observer<Int> { color ->
        binding.splashView.setBackgroundColor(color)
    }

    /**
     * Every state other than the two handled ones counts as a finished startup, and each such
     * emission clears the system UI flags and calls onStartupComplete again.
     */
    private val startupStateObserver = Observer<StartupState> { state ->
        when (state) {
            is StartupState.NeedsAppUpdate -> showForceUpdate()
            is StartupState.FailedRemoteAuth -> {
                hideSystemUi()
                showFailedAuth(state)
            }
            else -> {
                showSystemUi()
                viewModel.onStartupComplete()
            }
        }
    }

    /**
     * The no-access view is configured and the view model is told that access was denied before
     * any analytics are sent, so the screen shows even if tracking does little.
     */
    private fun showFailedAuth(state: StartupState.FailedRemoteAuth) {
        val view = ViewState(state.failureType)

        binding.noAccessView.config = view
        viewModel.onAccessDenied()

        val params = buildErrorParams(state)

        AnalyticsEvents.trackScreen("screen_No_Access", params)
        when (state.failureType) {
            RemoteAuthFailureType.QrCodeFailed -> {
                AnalyticsEvents.sendEvent(
                    "Other | QR Code | External Login Attempt",
                    isPendoEvent = true
                )

                // The Pendo queue is cleared only after the Pendo-flagged QR event has been handed
                // to sendEvent.
                PendoTracker.clearQueue()
            }
            else -> {
                /** no-op **/
            }
        }
    }

    /**
     * As an example, a Server failure with code 503 and a uuid gives errorType "Server", errorId
     * set to the uuid's string, and responseCode "503"; an Unknown failure with a null code and no
     * uuid gives only errorType and an empty responseCode.
     */
    private fun buildErrorParams(state: StartupState.FailedRemoteAuth) =
        mutableMapOf<String, String>().apply {
            put("errorType", state.failureType::class.java.simpleName)
            state.uuid?.let { put("errorId", it.toString()) }
            if (state.failureType is RemoteAuthFailureType.Server) {
                put(responseCodeKey, state.failureType.responseCode.toString())
            }
            if (state.failureType is RemoteAuthFailureType.Unknown) {
                put(responseCodeKey, (state.failureType.responseCode ?: "").toString())
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createContentView(
        LayoutIds2.loading_fragment,
        inflater,
        container
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        // Retry only goes back to the view model, and the new startup state then returns through
        // startupStateObserver.
        binding.noAccessView.onRetryTapped = {
            viewModel.onRetry()
        }
        binding.noAccessView.onLogoutTapped = {
            viewModel.onLogout()
            (activity as MainActivity).showSplash()
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // The startup state and the colour are both observed against the view's lifecycle.
        viewModel.startupState.observe(viewLifecycleOwner, startupStateObserver)
        viewModel.backgroundColor.observe(viewLifecycleOwner, backgroundColorObserver)
    }

    private fun hideSystemUi() {
        val decorView = activity?.window?.decorView
        // Assigning replaces every earlier flag rather than adding to them.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun showForceUpdate() {
        hideSystemUi()

        viewModel.onForceUpdateShown()

        // The force-update UI is added beside contentLayout's existing children instead of
        // replacing them.
        binding.contentLayout.addView(
            ComposeView(requireContext()).apply {
                // This disposes the composition when the fragment's view tree lifecycle is
                // destroyed, so it does not outlive the view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    forceUpdateView(feature = SyreRoAppFeature.All, { openStoreLink() })
                }
            }
        )
    }

    private fun showSystemUi() {
        val decorView = activity?.window?.decorView
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any flags that hideSystemUi set.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * The Server and Unknown branches of buildErrorParams both use this key.
     */
    private val responseCodeKey = "responseCode"
}
