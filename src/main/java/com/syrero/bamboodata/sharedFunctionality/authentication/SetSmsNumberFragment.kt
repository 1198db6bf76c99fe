/*
 * Shows the screen where the user enters a phone number to receive SMS verification codes. It
 * shares a PhoneVerificationViewModel scoped to the phone verification navigation graph and
 * created from the MfaRequest navigation argument. Observers registered in setupLifecycle drive
 * the UI: canContinue decides whether the form is bound or hidden, loading drives the button
 * spinner, and a verification event moves on to the one-time-code screen. Typed text is kept in
 * phoneNumber, validated on each change and sent through the view model. A layout listener
 * attached in bindForm and removed in onDestroyView hides the header text while the keyboard is
 * open.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.auth2.PhoneVerificationViewModel
import app.auth2.PhoneVerificationViewModelFactory
import app.auth2.SetSmsNumberFragmentArgs
import app.extensions.getColorResource
import app.extensions.isKeyboardVisible
import app.extensions.runOnFragmentUiThreadDelayed
import app.extensions.viewBoundLazy
import app.ui.config.TextEntryConfig
import com.syrero.bamboodata.R
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.databinding.SetSmsNumberFragmentBinding
import login.LoginTypeConfig

class SetSmsNumberFragment : ModalWithToolbarFragment() {
    // Scoped to the navigation graph so the other verification screens share it
    private val viewModel: PhoneVerificationViewModel by navGraphViewModels(R.id.phone_verification_graph) {
        // The factory is used only when the graph scope has no instance yet, so later screens in
        // the graph get the same view model.
        PhoneVerificationViewModelFactory(args.mfaRequest)
    }
    override fun getViewModel(): BaseViewModel = viewModel
    private val args: SetSmsNumberFragmentArgs by navArgs()
    private val binding by viewBoundLazy { SetSmsNumberFragmentBinding.bind(requireView()) }
    /**
     * This field belongs to the fragment rather than the view, so it outlives view recreation.
     * bindForm then reseeds the field through defaultText.
     */
    private var phoneNumber = ""
    /**
     * The listener is held in one field so onDestroyView can remove this exact instance. Each
     * callback builds a fresh handler lambda and forwards all nine arguments to it.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        layoutChangeHandler()(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)
        viewModel.canContinue.observe(viewLifecycleOwner) {
            if (it) {
                bindForm()
            } else {
                // For an unsupported request the form is never bound. The scroll view becomes
                // INVISIBLE, so it still takes up its layout space.
                showSnackbarMessage(R.string.unsupported_mfa)
                binding.scrollView.visibility = View.INVISIBLE
            }
        }

        viewModel.verificationEvent.observe(viewLifecycleOwner) {
            // Navigation happens only when takeOnce yields a value; the payload itself is not
            // used.
            it.takeOnce()?.let { post ->
                val action = AuthFragmentDirections.toOneTimeCodeFragment(viewModel.newRequest, true)
                findNavController().navigate(action)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.button.setLoadingState(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.set_sms_number_fragment, container, false)
    }

    override fun onDestroyView() {
        // Detaches the listener added in bindForm, since its handler reads binding, which is tied
        // to the view being destroyed.
        view?.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setupToolbar()
    }

    private fun isPhoneNumberValid(): Boolean {
        // Because until excludes 16, lengths 7 through 15 pass. For example, "5551234" passes,
        // "+15551234" fails on the plus sign, and "555-1234" fails on the dash.
        return phoneNumber.length in 7 until 16
                && TextUtils.isDigitsOnly(phoneNumber)
    }

    private fun submitPhone() {
        // Invalid input is ignored without feedback. The button is disabled in that state, but the
        // keyboard's editor action still reaches this method.
        if (isPhoneNumberValid()) {
            viewModel.sendVerificationCode(phoneNumber)
        }
    }

    private fun loginTypeConfig(): LoginTypeConfig {
        val title = getString(R.string.mfa_set_sms_title)
        val subtitle = getString(R.string.mfa_set_sms_message)
        return LoginTypeConfig(title, subtitle)
    }

    private fun layoutChangeHandler(): (view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) -> Unit {
        return { view: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
            if (view.isKeyboardVisible()) {
                // Hiding happens at once, while showing waits 50 ms, so the text reappears only
                // after the layout settles.
                binding.textView.visibility = View.GONE
            } else {
                // Taken now, so the delayed callback does not read binding after the view is gone.
                val textView = binding.textView
                this.runOnFragmentUiThreadDelayed(50) {
                    textView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindForm() {
        binding.loginTypeView.bindConfig(loginTypeConfig())
        val selectedCodeName = viewModel.selectedCountry
        // The !! throws if the selected country has no text. Tapping the row opens the
        // country-code picker with the request and the view model's country list as an array.
        binding.drillDownRow.bind(selectedCodeName.text!!, getString(R.string.country_code)) {
            val action = AuthFragmentDirections.toCountryCodeFragment(args.mfaRequest, viewModel.countries.toTypedArray())
            findNavController().navigate(action)
        }

        val primaryColor = getColorResource(R.color.primary)

        binding.entryView.bind(
            TextEntryConfig(
                leadingIconResId = R.drawable.onboarding_ic_mobile,
                hint = getString(R.string.phone_number),
                defaultText = phoneNumber,
                tintColor = primaryColor,
                inputType = InputType.TYPE_CLASS_PHONE,
                onTextChanged = { text ->
                    phoneNumber = text
                    binding.button.setIsDisabled(!isPhoneNumberValid())
                },
                onEditorAction = {
                    submitPhone()
                },
                editTextContentDescription = getString(R.string.phone_number_field_description)
            )
        )
        binding.button.setPrimaryColor(primaryColor)
        binding.button.setButtonTitle(getString(R.string.set_code_title))
        // The initial state comes from phoneNumber, which may already hold a valid number when the
        // view is rebuilt.
        binding.button.setIsDisabled(!isPhoneNumberValid())
        binding.button.setClickListener {
            submitPhone()
        }
        // The listener is attached only here, so when canContinue is false the header never reacts
        // to the keyboard.
        view?.addOnLayoutChangeListener(layoutChangeListener)
    }

    private fun setupToolbar() {
        binding.toolbar.requestFocusFromTouch()
        // The toolbar is configured in onStart, after onCreateView has inflated the view that
        // binding reads.
        binding.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_vector_arrow_left, null))
        binding.toolbar.setNavigationContentDescription(getString(R.string.nav_back))
        binding.toolbar.setNavigationOnClickListener {
            navigateUp()
        }
    }
}
