/*
 * Bottom sheet that lets the user switch the one-time-code delivery channel between SMS and an
 * authenticator app. It watches the channel type held by a view model scoped to the MFA navigation
 * graph. On each change it relabels the secondary button to offer the other channel. Tapping that
 * button writes the choice into the view model and closes the sheet, while the primary button only
 * closes it.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.auth2.MfaOptionsArgs
import app.auth2.MfaViewModelFactory
import app.auth2.OneTimeCodeViewModel
import app.extensions.viewBoundLazy
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.databinding.MfaOptionsBottomSheetBinding
import com.syrero.bamboodata.models.authentication.MfaChannelType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MfaOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Bound lazily to the view returned by onCreateView, so it must not be read before
     * onViewCreated.
     */
    private val binding by viewBoundLazy { MfaOptionsBottomSheetBinding.bind(requireView()) }
    private val args: MfaOptionsArgs by navArgs()

    // Shared with the other screens of the MFA navigation graph
    private val viewModel: OneTimeCodeViewModel by navGraphViewModels(IdRes.oneTimeCodeNavGraph) {
        // The factory needs the navigation args, so the view model can only be built once those
        // args are available on first access.
        MfaViewModelFactory(args.mfaConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds2.mfa_options_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener(::onBackButtonClick)
        viewModel.channelType.observe(viewLifecycleOwner, ::updateChannelButton)
    }

    private fun updateChannelButton(channelType: MfaChannelType) {
        // Offers the opposite channel: when the current one is Authenticator, the button reads the
        // SMS label and switches to Sms. Any other value, Sms included, offers Authenticator.
        val (text, newChannel) = if (channelType == MfaChannelType.Authenticator) {
            getString(StringRes.mfa_use_sms) to MfaChannelType.Sms
        } else {
            getString(StringRes.mfa_use_authenticator) to MfaChannelType.Authenticator
        }
        binding.secondaryButton.setButtonTitle(text)
        // The listener is replaced on every observed change, so a click always carries the channel
        // computed from the latest value.
        binding.secondaryButton.setOnClickListener { onChannelButtonClick(newChannel, it) }
    }

    private fun onChannelButtonClick(newChannel: MfaChannelType, view: View) {
        // The selection is written before navigating up, so the shared view model already holds
        // the new channel when this sheet is dismissed.
        viewModel.selectChannel(newChannel)
        findNavController().navigateUp()
    }

    private fun onBackButtonClick(view: View) {
        findNavController().navigateUp()
    }
}
