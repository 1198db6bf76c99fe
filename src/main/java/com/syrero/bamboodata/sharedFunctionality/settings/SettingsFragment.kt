/*
 * Builds the settings screen as a Compose view hosted in a modal fragment, and wires each row to
 * stores, controllers and a view model scoped to the navigation graph. onCreateView hosts
 * MainView, which puts a scrollable list of lock, notification, rating, feedback, support and
 * logout rows above a fixed footer with the hiring promo and the legal and version links. Switch
 * rows read their state from view model flows or from stores. Their listeners either change stores
 * directly or launch PIN and permission flows, whose results come back through registered
 * launchers to refreshPinStatus or onNotificationToggle. Disabling biometrics waits for the
 * authenticator to call back into onAuthStatus, and onStart resyncs PIN and notification state
 * each time the screen becomes visible.
 */
package com.syrero.bamboodata.sharedFunctionality.settings

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.auth2.AuthStatusListener
import app.auth2.BiometricAuthenticator
import app.auth2.AuthStatus
import buttons.AppButtonCompose
import com.syrero.bamboodata.App
import com.syrero.bamboodata.R
import com.syrero.bamboodata.baseClasses.ModalFragment
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.controllers.EmployeeController
import com.syrero.bamboodata.models.NotificationDialogType
import com.syrero.bamboodata.sharedFunctionality.authentication.PinActivity
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.EmployeeStore
import com.syrero.bamboodata.stores.FeatureToggle
import app.extensions.appVersionName
import app.extensions.getScreenSizeString
import app.extensions.getWindowDetails
import app.extensions.navigateIfValid
import app.extensions.onUiThread
import app.extensions.openUrl
import app.extensions.sendEmail
import app.images.ImageSize
import app.images.resourceImage
import java.lang.ref.WeakReference
import java.util.Locale
import app.extensions.clickableWithoutRipple
import app.notifications.PermissionResult
import app.notifications.PushNotificationManager
import settings.ActionItem
import settings.DetailItem
import settings.SettingsSubtitleRow
import settings.SettingsSwitchItem
import settings.SettingsSwitchRow
import settings.SettingsTitleRow
import settings.SettingsViewModel
import app.bamboo.theme.AppTheme
import app.bamboo.theme.Dimens
import app.bamboo.theme.FontSizes
import app.bamboo.theme.LocalAppColors

/**
 * Acts as its own AuthStatusListener, so the biometric confirmation started from the biometrics
 * switch reports back to this fragment.
 */
class SettingsFragment : ModalFragment(), AuthStatusListener {

    /**
     * A plain field, so taps survive recomposition for the fragment's lifetime. It is reset only
     * when the threshold is hit, so taps spread over any stretch of time still add up.
     */
    private var tapCount = 0
    /**
     * Opened by the footer texts in AppInfoRow, together with the terms address below.
     */
    private val privacyUrl = "https://www.peopledesk.example/privacy.php"
    private val termsUrl = "https://www.peopledesk.example/terms.php"

    /**
     * Restores the host's title and toolbar; runs from onStart so that coming back from another
     * screen puts them back. Does nothing when the host is not a MainActivity.
     */
    private fun refreshMainActivity() {
        getMainActivity()?.setTitleRes(R.string.settings_title)
        getMainActivity()?.setupToolbar()
    }

    // The leading blank lines leave room for the user's message above the device details.
    private fun sendSupportEmail() {
        // The domain line is added only when the company domain is non-blank; a blank domain
        // leaves just the blank area and the divider.
        val userDomain =
            CompanyController.store.companyDomain
                .let { if (it.isBlank()) "\n\n\n\n\n\n\n\n\n\n\n\n----------------------------------------\n" else "\n\n\n\n\n\n\n\n\n\n\n\n----------------------------------------\nDomain: ${CompanyController.store.companyDomain} \n" }
        // The employee ID line is added only for users the controller marks as employees.
        val supportInfo =
            if (EmployeeController.isCurrentUserAnEmployee) {
                userDomain + "PeopleDesk Employee ID: ${EmployeeController.currentEmployeeId} \n"
            } else {
                userDomain
            }
        // Each step appends one line. String templates print a null value as the text null, so a
        // detached fragment yields App Version: null.
        val supportInfo2  = supportInfo + "${App.config.appName} App Version: ${activity?.appVersionName} \n"
        // getDeviceDetails can also return null, which shows up the same way in the text.
        val supportInfo3 = supportInfo2 + "Device: ${Build.MANUFACTURER} ${Build.MODEL} ${getDeviceDetails()} \n"
        // SDK_INT is the API level number, for example 33, not the marketing release name.
        val supportInfo4 = supportInfo3 + "Android Version: ${Build.VERSION.SDK_INT} \n"
        // The last line has no trailing newline, so the body ends right after the language name.
        val supportInfo5 = supportInfo4 + "Language: ${Locale.getDefault().displayLanguage}"

        // Skipped silently when the fragment has no activity, but the analytics event below is
        // still logged.
        activity?.sendEmail(
            "support@peopledesk.example",
            "Request for ${App.config.appName} Android app support.",
            supportInfo5,
            "android@peopledesk.example"
        )
        Analytics.logEvent("App Support")
    }

    /**
     * Launchers must be registered while the fragment is being constructed, hence field
     * initializers. The callback ignores the result code, so even a cancelled PIN flow resyncs the
     * switch with the store.
     */
    private val pinSetLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshPinStatus()
        }

    /**
     * Same handling as the set launcher; the two differ only in the pinAction extra they are
     * launched with in getPinToggleItem.
     */
    private val pinClearLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshPinStatus()
        }

    /**
     * Receives the OS grant decision for the notification permission and passes that boolean to
     * onNotificationToggle.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onNotificationToggle(it)
        }

    /**
     * Scoped to the settings navigation graph, so its state outlives this destination while the
     * user visits the notification dialog or developer menu in the same graph.
     */
    private val viewModel: SettingsViewModel by navGraphViewModels(R.id.settings_navigation)

    /**
     * The API lint is suppressed because SettingsListView builds this row only after
     * shouldShowNotificationPrompt has checked for API 33 or later.
     */
    @SuppressLint("NewApi")
    @Composable
    private fun getAllowNotificationsItem(): SettingsSwitchItem {
        // collectAsState subscribes during composition; the item reads it through a lambda, so the
        // switch reflects the latest flow value on each recomposition.
        val isOn: State<Boolean> = viewModel.notificationsEnabledFlow.collectAsState()
        return SettingsSwitchItem(
            getString(R.string.allow_notifications),
            { isOn.value },
            notificationToggleListener,
        )
    }

    @Composable
    private fun getBiometricsSwitchItem(): SettingsSwitchItem {
        val isEnabled: State<Boolean> = viewModel.biometricsEnabledFlow.collectAsState()
        // The title depends on canUseBioLogin: biometric wording when it is true,
        // device-credential wording otherwise.
        return SettingsSwitchItem(
            getString(
                if (AuthenticationStore.canUseBioLogin) {
                    R.string.enable_biometric_login
                } else {
                    R.string.enable_device_credentials
                },
            ),
            { isEnabled.value },
            { isOn, _ ->
                if (isOn) {
                    // Enabling needs no confirmation, so the store is updated and secure data
                    // reloaded at once. Disabling only starts the authenticator here; the store is
                    // cleared later, in onAuthStatus on SUCCESS.
                    AuthenticationStore.enableBioAuth()
                    getMainActivity()?.loadSecureData()
                } else BiometricAuthenticator().authenticate(WeakReference(this), getString(R.string.confirm_disable_biometrics))
                // The switch moves at once in both directions. A failed or cancelled confirmation
                // later puts it back on in onAuthStatus.
                viewModel.toggleBiometricsEnabled(isOn)
            },
        )
    }

    /**
     * True only on API 33 or later, where posting notifications is a runtime permission, and only
     * when the host is a MainActivity that agrees. Any other host gives false.
     */
    private fun shouldShowNotificationPrompt(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getMainActivity()?.canShowNotificationSettings() ?: false
        } else {
            false
        }
    }

    /**
     * Started with plain startActivity, so no result comes back here; returning from PinActivity
     * restarts the fragment, and onStart then refreshes state.
     */
    private fun getSetupPinItem() =
        ActionItem(
            getString(R.string.change_pin),
            {
                startActivity(Intent(activity, PinActivity::class.java).apply { putExtra("pinAction", 1) })
            },
        )

    /**
     * Built only when EmployeeStore allows support requests; it has no lower divider because it is
     * the last list row before logout.
     */
    private fun getSupportItem() =
        DetailItem(
            title = getString(R.string.app_support),
            subtitle = getString(R.string.app_support_description),
            showLowerDivider = false,
            iconResId = R.drawable.ic_support,
            onClick = { sendSupportEmail() },
        )

    private fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * Its state is read straight from the store on each composition, not from the view model. The
     * switch never changes the store itself: PinActivity does, and the launcher callbacks then
     * refresh.
     */
    private fun getPinToggleItem() =
        SettingsSwitchItem(
            title = getString(R.string.pin_lock),
            stateProvider = { AuthenticationStore.getHasPinEnabled() },
            changeListener = { isChecked, _ ->
                if (isChecked) {
                    pinSetLauncher.launch(Intent(activity, PinActivity::class.java).apply { putExtra("pinAction", 0) })
                } else {
                    pinClearLauncher.launch(Intent(activity, PinActivity::class.java).apply { putExtra("pinAction", 3) })
                }
            },
        )

    /**
     * Opens the configured rating URL through the activity and logs the tap; nothing is opened
     * when the fragment is detached.
     */
    private fun getRateAppItem(): DetailItem {
        return DetailItem(
            title = getString(R.string.rate_app),
            subtitle = getString(R.string.rate_app_description),
            iconResId = R.drawable.ic_rate,
            showLowerDivider = true,
            onClick = {
                activity?.openUrl(App.config.rateAppUrl)
                Analytics.logEvent("Rate App")
            },
        )
    }

    /**
     * From API 30 (R) on, window details come from the context; older versions use the activity's
     * screen size string. Both give null when detached.
     */
    private fun getDeviceDetails(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context?.getWindowDetails()
        } else {
            activity?.getScreenSizeString()
        }
    }

    /**
     * Same pattern as the rating item, with the configured feedback URL and its own analytics
     * event.
     */
    private fun getFeedbackItem(): DetailItem {
        return DetailItem(
            title = getString(R.string.app_feedback),
            subtitle = getString(R.string.app_feedback_description),
            showLowerDivider = false,
            iconResId = R.drawable.ic_feedback,
            onClick = {
                activity?.openUrl(App.config.feedbackUrl)
                Analytics.logEvent("App Feedback")
            },
        )
    }

    // Five taps on the version text open the developer menu.
    private fun onVersionTapped() {
        tapCount++
        if (tapCount >= 5) {
            tapCount = 0
            navigateToDeveloperMenu()
        }
    }

    /**
     * The host logs out first, then the stored session config is cleared, then the event is
     * logged.
     */
    private fun logout() {
        (activity as MainActivity).logout()
        App.config.clearSession()
        Analytics.logEvent("Logout")
    }

    /**
     * Reached only by clicking the hiring promo card.
     */
    private fun openHelpCenter() {
        activity?.openUrl(App.config.hiringAppUrl)
    }

    /**
     * First writes the requested value to the view model, then branches on the permission result.
     * Accepted writes the same value again. Denied opens the notification dialog with the Settings
     * type. RequireOSPrompt asks the OS, and the answer arrives in onNotificationToggle. Any other
     * result keeps only the first write.
     */
    private val notificationToggleListener: (Boolean, SettingsSwitchItem) -> Unit = { enabled, _ ->
        viewModel.toggleAppNotificationsState(enabled)
        when (viewModel.getBiometricsResult(enabled)) {
            PermissionResult.Accepted -> viewModel.toggleAppNotificationsState(enabled)
            PermissionResult.Denied -> {
                val action = SettingsFragmentDirections.actionToNotificationDialog(NotificationDialogType.Settings.type)
                findNavController().navigate(action)
            }
            // This string is the platform's runtime permission name for posting notifications.
            PermissionResult.RequireOSPrompt -> notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            else -> {}
        }
    }

    /**
     * setNotificationPermission reports whether a warning is due. The snackbar appears only for a
     * denial that needs one, and the stored state is set to the OS answer either way.
     */
    private fun onNotificationToggle(enabled: Boolean) {
        val shouldShowWarning = viewModel.setNotificationPermission(enabled)
        if (!enabled && shouldShowWarning) {
            showSnackbarMessage(
                getString(R.string.notifications_permission_denied),
            )
        }
        viewModel.toggleAppNotificationsState(enabled)
    }

    /**
     * Pulls the PIN flag from the store and the real notification permission from
     * PushNotificationManager, so changes made in PinActivity or system settings show up. Called
     * from onStart and from both PIN launchers.
     */
    private fun refreshPinStatus() {
        viewModel.enabledState.value = AuthenticationStore.getHasPinEnabled()
        viewModel.toggleAppNotificationsState(PushNotificationManager.areNotificationsAllowed())
    }

    /**
     * All four conditions must hold: hiring feature toggle off, app name equal to the main app
     * name, ATS enabled for the employee, promo not hidden. With the toggle on, for example, the
     * promo never shows.
     */
    private fun shouldShowHiringPromo(): Boolean {
        val isHiringEnabled = FeatureToggle.HiringInMain.isEnabled()
        val isMainApp = App.config.appName == "PeopleDesk"
        val isAtsEnabled = EmployeeStore.isATSEnabled
        val isHidden = App.config.isHiringPromoHidden
        return !isHiringEnabled && isMainApp && isAtsEnabled && !isHidden
    }

    /**
     * navigateIfValid is used so a repeated tap burst after navigation has started does not hit an
     * invalid destination.
     */
    private fun navigateToDeveloperMenu() {
        val action = SettingsFragmentDirections.actionToDeveloperMenu()
        findNavController().navigateIfValid(action)
    }

    /**
     * The footer row: privacy and terms links and the version text, separated by 3 dp dots tinted
     * with the secondary text color.
     */
    @Composable
    private fun AppInfoRow() {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.large)
                    .padding(top = Dimens.small, bottom = Dimens.large),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier.clickableWithoutRipple { activity?.openUrl(privacyUrl) },
                color = LocalAppColors.current.textSecondary,
                fontSize = FontSizes.caption,
            )
            resourceImage(
                resId = R.drawable.ic_dot,
                modifier = Modifier.size(3.dp),
                imageSize = ImageSize.CUSTOM,
                colorFilter = ColorFilter.tint(LocalAppColors.current.textSecondary),
            )
            Text(
                text = stringResource(R.string.terms_of_service),
                modifier = Modifier.clickableWithoutRipple { activity?.openUrl(termsUrl) },
                color = LocalAppColors.current.textSecondary,
                fontSize = FontSizes.caption,
            )
            resourceImage(
                resId = R.drawable.ic_dot,
                modifier = Modifier.size(3.dp),
                imageSize = ImageSize.CUSTOM,
                colorFilter = ColorFilter.tint(LocalAppColors.current.textSecondary),
            )
            // Falls back to an empty version string when detached; tapping it feeds the developer
            // menu counter.
            Text(
                text = stringResource(R.string.app_version_format, activity?.appVersionName ?: ""),
                modifier = Modifier.clickableWithoutRipple { onVersionTapped() },
                color = LocalAppColors.current.textSecondary,
                fontSize = FontSizes.caption,
            )
        }
    }

    /**
     * remember keeps the same enabledState object across recompositions, and the change-PIN row
     * follows its value. Biometric availability decides the layout: the biometrics switch alone,
     * or the PIN switch plus the change-PIN row when a PIN is set.
     */
    @Composable
    private fun ExtraLockRow() {
        val isPinEnabled = remember { viewModel.enabledState }
        if (BiometricAuthenticator.isAvailable()) {
            SettingsSwitchRow(item = getBiometricsSwitchItem())
        } else {
            SettingsSwitchRow(item = getPinToggleItem())
            if (isPinEnabled.value) {
                SettingsTitleRow(item = getSetupPinItem())
            }
        }
    }

    /**
     * Emits nothing when shouldShowHiringPromo is false. The outer padding comes before background
     * and click, so the highlighted card is inset and its clickable area matches the card, with
     * the inner padding inside it.
     */
    @Composable
    private fun HiringAppPromoRow() {
        if (shouldShowHiringPromo()) {
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = Dimens.large, vertical = Dimens.medium)
                        .background(LocalAppColors.current.surfaceHighlight, RoundedCornerShape(Dimens.cornerRadius))
                        .clickableWithoutRipple { openHelpCenter() }
                        .padding(horizontal = Dimens.large, vertical = Dimens.small),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                resourceImage(resId = R.drawable.ic_hiring_app, imageSize = ImageSize.XLARGE)
                Spacer(modifier = Modifier.width(Dimens.medium))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.hiring_promo_title),
                        fontSize = FontSizes.title,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(Dimens.xSmall))
                    Text(
                        text = stringResource(R.string.hiring_promo_description),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = FontSizes.body,
                    )
                }
            }
        }
    }

    @Composable
    private fun LogoutRow() {
        Spacer(
            modifier = Modifier.height(Dimens.large),
        )
        // Destructive: drawn in the error color.
        AppButtonCompose(
            text = stringResource(R.string.logout),
            icon = R.drawable.ic_logout,
            contentColor = LocalAppColors.current.error,
            modifier = Modifier.padding(horizontal = Dimens.large),
            onClickAction = { logout() },
        )
    }

    /**
     * The list column takes all remaining height through weight(1f) and scrolls, so the promo and
     * footer stay pinned at the bottom however long the list is.
     */
    @Composable
    private fun MainView() {
        Column(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .background(LocalAppColors.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = Dimens.large),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SettingsListView()
            }
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(LocalAppColors.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HiringAppPromoRow()
                AppInfoRow()
            }
        }
    }

    /**
     * Fixed row order: lock controls, the optional notification switch, rating, feedback, optional
     * support, then logout.
     */
    @Composable
    private fun SettingsListView() {
        ExtraLockRow()
        if (shouldShowNotificationPrompt()) {
            SettingsSwitchRow(item = getAllowNotificationsItem())
        }
        SettingsSubtitleRow(item = getRateAppItem())
        SettingsSubtitleRow(item = getFeedbackItem())
        if (EmployeeStore.getCanUserRequestSupport()) {
            SettingsSubtitleRow(item = getSupportItem())
        }
        LogoutRow()
    }

    /**
     * SUCCESS removes local auth and reloads secure data. FAIL and CANCEL switch the view model
     * back to on through onUiThread, which reverts the optimistic switch change. Other statuses
     * are ignored.
     */
    override fun onAuthStatus(status: AuthStatus) {
        when (status) {
            AuthStatus.SUCCESS -> {
                AuthenticationStore.removeLocalAuth()
                getMainActivity()?.loadSecureData()
            }
            AuthStatus.FAIL, AuthStatus.CANCEL -> activity?.onUiThread {
                viewModel.toggleBiometricsEnabled(true)
            }
            else -> {}
        }
    }

    /**
     * Returns a ComposeView instead of inflating a layout; AppTheme wraps MainView so that
     * LocalAppColors and the theme values resolve.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    MainView()
                }
            }
        }
    }

    /**
     * Runs every time the fragment becomes visible, including after returning from PinActivity or
     * system settings, so the toolbar and switch states are reapplied.
     */
    override fun onStart() {
        super.onStart()
        refreshMainActivity()
        refreshPinStatus()
    }

    /**
     * Seeds the PIN state once the view exists. onStart runs afterwards and writes the same value
     * again through refreshPinStatus.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreen("screen_Settings")
        viewModel.enabledState.value = AuthenticationStore.getHasPinEnabled()
    }

    companion object {
        /**
         * The deep-link URI for this screen; a new Uri is parsed on each call.
         */
        fun settingsUri(): Uri = Uri.parse("bamboo://settings")
    }
}
