/*
 * Chooses where the login landing screen navigates, based on deep link data held by the
 * activity-scoped StartupViewModel. Once the view lifecycle is set up, each emitted link is turned
 * into a navigation action and then cleared, so a link is acted on once. Company-only and
 * create-password links get their own routes. Any other type, a null link or an incomplete
 * create-password link falls back to the company-only action.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.LoginNavActions
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.models.SyreRoAppFeature
import com.syrero.bamboodata.sharedFunctionality.deepLinks.DeepLinkType
import com.syrero.bamboodata.sharedFunctionality.deepLinks.ParsedDeepLink
import com.syrero.bamboodata.stores.PreLoginStore
import app.extensions.getColorCompat
import app.extensions.navigateIfValid
import app.extensions.parseIso8601Calendar
import login.StartupViewModel
import java.util.Calendar

class LandingLoginFragment : ModalWithToolbarFragment() {

    private val viewModel by activityViewModels<StartupViewModel>()

    override fun getFeature(): SyreRoAppFeature? = SyreRoAppFeature.Login

    /**
     * A null from either branch, such as a create-password link missing a value, is caught by the
     * elvis and replaced with the company-only action.
     */
    private fun resolveDeepLinkAction(deepLink: ParsedDeepLink?): NavDirections {
        return when (deepLink?.type) {
            DeepLinkType.CompanyOnly -> companyOnlyAction()
            DeepLinkType.CreatePassword -> createPasswordAction(deepLink)
            else -> null
        } ?: LoginNavActions.companyOnly()
    }

    private fun createPasswordAction(parsedDeepLink: ParsedDeepLink): NavDirections? {
        val ticketId = parsedDeepLink.data["ticketId"] as String?
        val code = parsedDeepLink.data["secret"] as String?
        val expiry = parsedDeepLink.data["expiry"] as String?
        val notExpired = expiry?.parseIso8601Calendar()?.let { calendar ->
            val now = Calendar.getInstance()
            calendar.after(now)
        } ?: false
        // Missing values win over expiry: a link without both ticketId and code returns null even
        // if its expiry is in the future.
        return if (ticketId.isNullOrBlank() || code.isNullOrBlank()) {
            null
        } else if (!notExpired) {
            LoginNavActions.resetPasswordAction("", requireActivity().getColorCompat(ColorRes.accent), true)
        } else {
            LoginNavActions.createPasswordAction(ticketId, code)
        }
    }

    override fun setupLifecycle(viewLifecycleOwner: LifecycleOwner) {
        super.setupLifecycle(viewLifecycleOwner)

        viewModel.deepLinkData.observe(viewLifecycleOwner) { deepLink ->
            findNavController().navigateIfValid(resolveDeepLinkAction(deepLink))
            // Clearing only after navigating marks this link as handled, so the same data does not
            // drive a second navigation.
            viewModel.clearDeepLinkData()
        }
    }

    /**
     * An already entered domain means the company-only step can be skipped.
     */
    private fun companyOnlyAction() = if (PreLoginStore.enteredDomain.isBlank()) {
        LoginNavActions.companyOnly()
    } else {
        LandingLoginNavActions.defaultLogin()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createContentView(LayoutIds2.landingLogin, inflater, container)
    }
}
