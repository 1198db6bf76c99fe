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
     * Reads requireView(), so the binding can only be used between onCreateView and view
     * destruction.
     */
    private val binding by viewBoundLazy { ToolbarScrollFormBinding.bind(requireView()) }

    private val args: ResetPasswordFragmentArgs by navArgs()

    /**
     * Scoped to the reset-password navigation graph, so the entered email and the reset result are
     * shared by every destination in that graph.
     */
    private val viewModel: ResetPasswordViewModel by navGraphViewModels(IdRes.resetPasswordGraph)

    private val keyboardHelper = KeyboardScroller(IdRes.scrollView)

    private val resultObserver = Observer<OnceValue<Boolean>> { onSubmitResult(it) }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for each new view.
        viewModel.resetResult.observe(viewLifecycleOwner, resultObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.trackScreen("screen_Forgot_Password")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds2.resetPasswordFragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the status bar and toolbar are set again after returning to this
        // screen.
        setupToolbar()

        // Attached on start and detached on stop, so it only acts while the screen is visible.
        keyboardHelper.attach(requireView())
    }

    override fun onStop() {
        super.onStop()
        keyboardHelper.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-standalone flow shows the entry state; a standalone flow shows the sent state.
        if (!args.isStandalone) {
            showEmailEntryState()
        } else {
            showEmailSentState()
        }

        setupResetButton()
    }

    private fun onSubmitResult(event: OnceValue<Boolean>) {
        // A null peeked value means no result, so there is no toast and no navigation.
        event.peek() ?: return
        val stringRes = if (args.isStandalone) StringRes.resetSuccessMessage else StringRes.resetEmailSentMessage
        toastLong(getString(stringRes))

        // Passing false keeps the login fragment and removes everything above it.
        findNavController().popBackStack(IdRes.loginFragment, false)
    }

    private fun onBackClicked(v: View) {
        findNavController().e0()
    }

    private fun onResetClicked(v: View) {
        viewModel.sendResetEmail()
    }

    private fun onToolbarNavigate(v: View) {
        // A standalone flow returns straight to login instead of stepping back once.
        if (args.isStandalone) {
            findNavController().popBackStack(IdRes.loginFragment, false)
        } else {
            findNavController().e0()
        }
    }

    private val emailChangedListener: (String) -> Unit = {
        viewModel.recordEnteredEmail(it)
        updateContinueButton()
    }

    /**
     * The keyboard action submits directly, just as the reset button does.
     */
    private fun createModalConfig(currentEmail: String?): TextEntryConfig {
        return TextEntryConfig(
            drawableRes = DrawableRes.emailIcon,
            hint = requireContext().getString(StringRes.emailHint),
            value = currentEmail,
            nextFocusId = 0,
            singleLine = true,
            // text input with the e-mail address variation
            inputType = 33,
            onTextChanged = emailChangedListener,
            onEditorAction = { viewModel.sendResetEmail() },
            screenName = getString(StringRes.emailLabel)
        )
    }

    private fun isEmailValid(): Boolean {
        return viewModel.omoEmail?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
    }

    private fun updateContinueButton() {
        // Called at setup and on every text change, so the button tracks the current email.
        binding.primaryButton.setIsDisabled(!isEmailValid())
    }

    private fun showEmailSentState() {
        binding.logo.setImageDrawable(getDrawableResource(DrawableRes.resetPasswordImage))
        binding.titleText.text = getString(StringRes.resetPasswordTitle)
        binding.footerText.text = getString(StringRes.resetPasswordDescription)

        binding.inputField.visibility = View.VISIBLE
        binding.inputField.configure(createModalConfig(viewModel.omoEmail))
        binding.secondaryButton.visibility = View.GONE
    }

    private fun showEmailEntryState() {
        // If no email was passed, the user types one. Otherwise the address is shown in the
        // description and the input is hidden.
        if (args.email.isEmpty()) {
            binding.footerText.text = getString(StringRes.enterEmailDescription)
            binding.inputField.configure(createModalConfig(viewModel.omoEmail))
            binding.inputField.visibility = View.VISIBLE
        } else {
            // the e-mail address is placed between the two parts of the message
            val messageParts = requireContext().getResources().getStringArray(ArrayRes.emailMessageParts)
            val text = messageParts[0] + " " + args.email + " " + messageParts[1]
            binding.footerText.text = spanWithDefaultFont(text, requireContext(), text).colorSpans(args.accentColor, args.email)
            binding.inputField.visibility = View.GONE
        }

        binding.logo.setImageDrawable(getDrawableResource(DrawableRes.emailImage))

        binding.secondaryButton.buttonTitle = getString(StringRes.backButtonTitle)
        binding.secondaryButton.primaryColor = args.accentColor
        binding.secondaryButton.setInverted(true)
        binding.secondaryButton.setOnClickListener(::onBackClicked)
        binding.secondaryButton.setContentDescription(getString(StringRes.backButtonTitle))
    }

    private fun setupResetButton() {
        binding.logo.setColorFilter(args.accentColor)
        binding.primaryButton.buttonTitle = getString(StringRes.resetButtonTitle)
        binding.primaryButton.primaryColor = args.accentColor
        binding.primaryButton.setOnClickListener(::onResetClicked)
        binding.primaryButton.setContentDescription(getString(StringRes.resetButtonTitle))
        // The passed email is stored before the validity check below, so the check sees it.
        viewModel.setEmail(args.email)
        updateContinueButton()
    }

    private fun setupToolbar() {
        // Throws if the host activity is not an AppCompatActivity.
        setStatusBarColor(getActivity() as AppCompatActivity, PreLoginStore.getTintColor(this.requireContext()))
        (getActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (getActivity() as AppCompatActivity?)!!.supportActionBar?.t("")
        binding.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(requireContext().getResources(), DrawableRes.backArrow, null))
        binding.toolbar.setNavigationOnClickListener(::onToolbarNavigate)
    }
}
