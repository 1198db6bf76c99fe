/*
 * Shows a reset-password screen that either asks for an e-mail address or shows the address passed
 * in, then asks the view model to send the reset mail. The view model is scoped to the
 * reset-password graph and holds the e-mail; text changes write into it and re-check the primary
 * button. Its result is observed with the view lifecycle, and a value shows a toast and pops back
 * toward the login fragment. Views are set up in onViewCreated, while the toolbar and keyboard
 * scroller are attached on each onStart.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels

import app.analytics2.AnalyticsEvents
import app.analytics2.KeyboardScroller
import app.analytics2.OnceValue
import app.extensions.colorSpans
import app.extensions.getDrawableResource
import app.extensions.setStatusBarColor
import app.extensions.spanWithDefaultFont
import app.extensions.viewBoundLazy
import app.ui.binding.ToolbarScrollFormBinding
import app.ui.config.TextEntryConfig
import com.syrero.bamboodata.ArrayRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.baseClasses.extensions.toastLong
import com.syrero.bamboodata.stores.PreLoginStore
import login.ResetPasswordFragmentArgs
import login.ResetPasswordViewModel

class ResetPasswordFragment : ModalWithToolbarFragment() {

    /**
     * Created on first read from requireView(), so it may only be used once the view exists, from
     * onViewCreated onward.
     */
    private val binding by viewBoundLazy { ToolbarScrollFormBinding.bind(requireView()) }

    private val args: ResetPasswordFragmentArgs by navArgs()

    /**
     * Scoped to the resetPasswordGraph back-stack entry, so it outlives this fragment's view and
     * is shared with other destinations in that graph; this fragment must sit inside that graph.
     */
    private val viewModel: ResetPasswordViewModel by navGraphViewModels(IdRes.resetPasswordGraph)

    private val keyboardHelper = KeyboardScroller(IdRes.scrollView)

    private val resultObserver = Observer<OnceValue<Boolean>> { onSubmitResult(it) }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Tied to the view lifecycle, so observation stops when the view is destroyed and starts
        // again with the next view.
        viewModel.result.observe(viewLifecycleOwner, resultObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so recreating only the view does not record the screen a second
        // time.
        AnalyticsEvents.trackScreen("screen_Forgot_Password")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds2.resetPasswordFragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()

        // Attaching here pairs with detaching in onStop, so the scroller is bound only while the
        // fragment is started.
        keyboardHelper.attach(requireView())
    }

    override fun onStop() {
        super.onStop()
        keyboardHelper.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The forgot-password flow shows the entry state; the standalone expired-link flow shows the
        // sent state.
        if (!args.isExpiredLink) {
            showEmailEntryState()
        } else {
            showEmailSentState()
        }

        setupResetButton()
    }

    private fun onSubmitResult(event: OnceValue<Boolean>) {
        // When peek() gives null, the method ends here with no toast and no navigation.
        event.peek() ?: return
        val stringRes = if (args.isExpiredLink) StringRes.resetSuccessMessage else StringRes.resetEmailSentMessage
        toastLong(getString(stringRes))

        // Passing false keeps the login fragment and removes everything above it; when sign-in
        // began at the domain step (no email step on the stack) it steps back once.
        findNavController().popBackStack(IdRes.loginFragment, false) || findNavController().popBackStack()
    }

    private fun onBackClicked(v: View) {
        findNavController().popBackStack()
    }

    private fun onResetClicked(v: View) {
        viewModel.sendResetEmail()
    }

    private fun onToolbarNavigate(v: View) {
        // The standalone expired-link flow returns straight to login instead of stepping back once.
        if (args.isExpiredLink) {
            // The second pop runs only when the first returns false, meaning loginFragment is not
            // on the back stack.
            findNavController().popBackStack(IdRes.loginFragment, false) || findNavController().popBackStack()
        } else {
            findNavController().popBackStack()
        }
    }

    private val emailChangedListener: (String) -> Unit = {
        viewModel.recordEmail(it)
        updateContinueButton()
    }

    /**
     * The keyboard's editor action sends only when the address is valid, matching the rule that
     * disables the primary button.
     */
    private fun createModalConfig(currentEmail: String?): TextEntryConfig {
        return TextEntryConfig(
            leadingIconResId = DrawableRes.emailIcon,
            hint = requireContext().getString(StringRes.emailHint),
            defaultText = currentEmail,
            tintColor = args.companyColor,
            // text input with the e-mail address variation
            inputType = 33,
            onTextChanged = emailChangedListener,
            onEditorAction = { if (isEmailValid()) viewModel.sendResetEmail() },
            editTextContentDescription = getString(StringRes.emailLabel)
        )
    }

    private fun isEmailValid(): Boolean {
        return viewModel.email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
    }

    private fun updateContinueButton() {
        // Runs at setup and after every text change, so the button follows the latest typed value.
        binding.primaryButton.setIsDisabled(!isEmailValid())
    }

    private fun showEmailSentState() {
        binding.logo.setImageDrawable(getDrawableResource(DrawableRes.resetPasswordImage))
        binding.titleText.text = getString(StringRes.resetPasswordTitle)
        binding.footerText.text = getString(StringRes.resetPasswordDescription)

        binding.inputField.visibility = View.VISIBLE
        // Prefilled from the view model, which may already hold an address set earlier in the
        // graph.
        binding.inputField.bind(createModalConfig(viewModel.email))
        binding.secondaryButton.visibility = View.GONE
    }

    private fun showEmailEntryState() {
        // With no e-mail passed in, the user types one; otherwise the address is only shown and
        // the input field is hidden.
        if (args.email.isEmpty()) {
            binding.footerText.text = getString(StringRes.enterEmailDescription)
            binding.inputField.bind(createModalConfig(viewModel.email))
            binding.inputField.visibility = View.VISIBLE
        } else {
            // the e-mail address is placed between the two parts of the message
            val messageParts = requireContext().getResources().getStringArray(ArrayRes.emailMessageParts)
            val text = messageParts[0] + " " + args.email + " " + messageParts[1]
            binding.footerText.text = text.spanWithDefaultFont(requireContext(), text).colorSpans(args.companyColor, args.email)
            binding.inputField.visibility = View.GONE
        }

        binding.logo.setImageDrawable(getDrawableResource(DrawableRes.emailImage))

        binding.secondaryButton.setButtonTitle(getString(StringRes.backButtonTitle))
        binding.secondaryButton.setPrimaryColor(args.companyColor)
        binding.secondaryButton.setInverted(true)
        binding.secondaryButton.setOnClickListener(::onBackClicked)
        binding.secondaryButton.setContentDescription(getString(StringRes.backButtonTitle))
    }

    private fun setupResetButton() {
        // Runs after either state has been shown, so both states get the company-color tint on the
        // logo.
        binding.logo.setColorFilter(args.companyColor)
        binding.primaryButton.setButtonTitle(getString(StringRes.resetButtonTitle))
        binding.primaryButton.setPrimaryColor(args.companyColor)
        binding.primaryButton.setOnClickListener(::onResetClicked)
        binding.primaryButton.setContentDescription(getString(StringRes.resetButtonTitle))
        // Seeding the view model before updateContinueButton lets a passed-in address enable the
        // button without any typing.
        if (args.email.isNotEmpty()) viewModel.email = args.email
        updateContinueButton()
    }

    /**
     * Called from onStart, so each start makes this toolbar the activity's action bar, blanks its
     * title and recolors the status bar; the cast fails if the host is not an AppCompatActivity.
     */
    private fun setupToolbar() {
        (getActivity() as AppCompatActivity).setStatusBarColor(PreLoginStore.getTintColor(this.requireContext()))
        (getActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (getActivity() as AppCompatActivity?)!!.supportActionBar?.title = ""
        binding.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(requireContext().getResources(), DrawableRes.backArrow, null))
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavigate)
    }
}
