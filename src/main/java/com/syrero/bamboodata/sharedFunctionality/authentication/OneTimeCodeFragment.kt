/*
 * Shows a screen where the user types a one-time code, sends it for checking and reacts to the
 * outcome. The view model is scoped to the oneTimeCodeNavGraph and built from the navigation
 * arguments. A typed code goes to verifyCode, and the resend link calls sendCode. Results come
 * back through four LiveData values observed in setupLifecycle: the login result, the resend
 * result, the channel type and the sending flag. Each of these updates the views, shows snackbars
 * or plays an animation before acting.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.analytics2.AccessibilityUtils
import app.analytics2.AnalyticsEvents
import app.auth2.MfaViewModelFactory
import app.auth2.OneTimeCodeFragmentArgs
import app.auth2.OneTimeCodeViewModel
import app.extensions.drawableResource
import app.extensions.hideViewKeyboard
import app.extensions.runOnFragmentUiThreadDelayed
import app.extensions.viewBoundLazy
import app.ui.config.Severity
import com.syrero.bamboodata.AnimRes
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.databinding.OneTimeCodeFragmentBinding
import com.syrero.bamboodata.models.authentication.MfaChannelType
import com.syrero.bamboodata.stores.PreLoginStore
import app.analytics2.OnceValue

class OneTimeCodeFragment : ModalWithToolbarFragment() {
    /**
     * Reads the root with requireView, so it must not be touched before the view exists.
     */
    private val binding by viewBoundLazy { OneTimeCodeFragmentBinding.bind(requireView()) }
    private val navArgs: OneTimeCodeFragmentArgs by navArgs()
    /**
     * Shared by every destination in the nav graph; the factory runs only when no instance exists
     * yet, so later changes to the arguments do not rebuild it.
     */
    private val viewModel2 by navGraphViewModels<OneTimeCodeViewModel>(IdRes.oneTimeCodeNavGraph) {
        MfaViewModelFactory(navArgs.mfaRequest, navArgs.smsAlreadySent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        createContentView(LayoutIds2.oneTimeCodeFragment, inflater, container)

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar becomes the action bar again each time the fragment
        // returns to the foreground.
        setupToolbar()
    }

    private fun setupToolbar() {
        // The host must be an AppCompatActivity; setSupportActionBar is only available there.
        val activity = activity as AppCompatActivity

        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.title = ""
        binding.toolbar.navigationIcon = drawableResource(DrawableRes.navigationIcon)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resend and help links share the same tint colour.
        binding.thirdTextView.setTextColor(PreLoginStore.getTintColor(view.context))
        binding.fourthTextView.setTextColor(PreLoginStore.getTintColor(view.context))
        setupCodeEntry()
        setupHelpButton()
        setupResendButton()
    }

    private fun setupCodeEntry() {
        // The entered code goes to the view model, and its outcome arrives later through
        // codeSentObserver.
        binding.codeEntry.onCodeEntered = {
            viewModel2.verifyCode(it)
        }
        binding.codeEntry.setEditTextContentDescription(getString(StringRes.codeEntryContentDescription))
    }

    private fun setupResendButton() {
        binding.thirdTextView.setOnClickListener {
            AnalyticsEvents.sendEvent("click_resend_sms_code_button")
            viewModel2.sendCode()
        }
    }

    private fun setupHelpButton() {
        // The help link is shown and wired only when the view model reports several channels;
        // otherwise its layout visibility is left unchanged.
        if(viewModel2.hasMultipleChannels) {
            binding.fourthTextView.visibility = View.VISIBLE
            binding.fourthTextView.setOnClickListener { onHelpClicked() }
        }
    }

    private fun onHelpClicked() {
        findNavController().navigate(OneTimeCodeFragmentDirections.actionToMfaOptionsBottomSheet(navArgs.mfaRequest))
    }

    /**
     * Plays the code entry animation and runs the block only in onAnimationEnd, so the follow-up
     * waits for the animation to finish.
     */
    private fun animateThen(block: () -> Unit) {
        val animation =
            AnimationUtils.loadAnimation(activity, AnimRes.codeEntryAnimation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(arg0: Animation) {
                block()
            }

            override fun onAnimationRepeat(arg0: Animation) {

            }

            override fun onAnimationStart(arg0: Animation) {

            }
        })
        binding.codeEntry.startAnimation(animation)
    }

    private val codeSentObserver =
        Observer<OnceValue<Boolean>> { event ->
            val isSuccessful = event.takeOnce()
            // A null from takeOnce means there is nothing to act on for this emission, so it is
            // skipped.
            if (isSuccessful != null) {
                if (isSuccessful) {
                    animateThen {
                        val message =
                            getString(StringRes.codeVerified)
                        showSnackbar(message, Severity.Info)

                        // Go back after a short delay
                        runOnFragmentUiThreadDelayed(3000) {
                            // From API 34 onward the back dispatcher is used, and any Error it
                            // throws is swallowed. Older versions call the deprecated
                            // onBackPressed. If the activity is gone after the three-second delay,
                            // nothing happens.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                try {
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                } catch (e: Error) {
                                    // Errors while going back are ignored
                                }
                            } else {
                                @Suppress("DEPRECATION")
                                activity?.onBackPressed()
                            }
                        }
                    }
                } else {
                    // The view is read from the binding now, so the block clears this same
                    // instance when the animation ends.
                    val codeEntry = binding.codeEntry
                    animateThen {
                        codeEntry.clearCode()
                        announceCodeEntry()
                    }
                }
            }
        }

    private val channelTypeObserver = Observer<MfaChannelType> { updateForChannel(it) }
    /**
     * Handles the resend outcome; success and failure both use Severity.Info and differ only in
     * their text.
     */
    private val messageObserver = Observer<OnceValue<Boolean>> { event ->
        val isSuccessful = event.takeOnce()
        if (isSuccessful != null) {
            if (isSuccessful) {
                showSnackbar(getString(StringRes.resendCodeSuccess), Severity.Info)
            } else {
                showSnackbar(getString(StringRes.resendCodeFailure), Severity.Info)
            }
        }
    }

    /**
     * The value is the view model's sending flag. While it is true, the resend link cannot be
     * clicked and turns light grey; when it is false, the tint colour comes back.
     */
    private val resendEnabledObserver = Observer<Boolean> { isSending ->
        val color = PreLoginStore.getTintColor(requireContext())
        binding.thirdTextView.isClickable = !isSending
        if(isSending) {
            binding.thirdTextView.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.lightGray))
        } else {
            binding.thirdTextView.setTextColor(color)
        }
    }

    private fun updateForChannel(channelType: MfaChannelType) {
        // Fires on every emission of the channel type, including the replay when the view is
        // recreated, so the screen event can be sent more than once.
        AnalyticsEvents.sendEvent("screen_MFA", AnalyticsEvents.singleAttribute("type", channelType.apiString))
        // Only SMS shows the resend link and puts the phone number into the message; every other
        // channel hides the link and uses generic text.
        if (channelType == MfaChannelType.Sms) {
            binding.secondTextView.text = getString(StringRes.smsCodeTitle)
            binding.firstTextView.text = getString(StringRes.smsCodeMessage, viewModel2.phone)
            binding.thirdTextView.visibility = View.VISIBLE

        } else {
            binding.thirdTextView.visibility = View.GONE
            binding.secondTextView.text = getString(StringRes.codeTitle)
            binding.firstTextView.text = getString(StringRes.codeMessage)
        }
        binding.codeEntry.showSoftKeyboard()
    }

    private fun announceCodeEntry() {
        AccessibilityUtils.announce(binding.codeEntry, getString(StringRes.codeClearedAnnouncement))
    }

    /**
     * Binding each observer to the view lifecycle owner makes LiveData stop delivering and remove
     * it once the view is destroyed.
     */
    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        viewModel2.loginResult.observe(viewLifecycleOwner, codeSentObserver)
        viewModel2.codeResult.observe(viewLifecycleOwner, messageObserver)
        viewModel2.channelType.observe(viewLifecycleOwner, channelTypeObserver)
        viewModel2.sending.observe(viewLifecycleOwner, resendEnabledObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden only while an activity is still attached.
        activity?.let { hideViewKeyboard(binding.codeEntry) }
    }
}
