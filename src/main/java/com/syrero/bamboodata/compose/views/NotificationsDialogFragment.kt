/*
 * A Compose-rendered modal asks the user to turn on notifications, and its behavior is chosen by a
 * dialog type read from the navigation arguments. That type decides whether a dismiss link is
 * shown and whether the main action requests the POST_NOTIFICATIONS permission or opens the system
 * notification settings. Permission results and dismissals both report to a view model shared
 * across the notifications navigation graph. That state is cleared before the screen pops itself
 * off the back stack, with a snackbar describing the outcome.
 */
package com.syrero.bamboodata.compose.views

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.R
import com.syrero.bamboodata.baseClasses.ModalWithToolbarFragment
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.NotificationDialogType
import app.notifications.views.mainView
import app.notifications.views.SessionViewModel
import app.bamboo.theme.AppLocals
import app.bamboo.theme.Dimens
import app.bamboo.theme.TextSizes
import app.ui.config.Severity

class NotificationsDialogFragment : ModalWithToolbarFragment() {

    private val argsLazy = navArgs<NotificationsDialogFragmentArgs>()
    private val appPackageExtraKey = "android.provider.extra.APP_PACKAGE"

    /**
     * valueOf throws if the argument string matches no constant name, and the lazy wrapper delays
     * that parsing until the first call that needs the type.
     */
    private val dialogTypeLazy = lazy {
        NotificationDialogType.valueOf(getDialogModel().dialogType)
    }

    /**
     * Scoping to notifications_graph makes every destination in that graph share this one instance
     * instead of each getting its own.
     */
    private val settingsViewModelLazy: Lazy<SessionViewModel> =
        navGraphViewModels<SessionViewModel>(R.id.notifications_graph)

    /**
     * Registration has to happen at field initialization, before the fragment is started, because
     * the Activity Result API rejects launchers registered later.
     */
    private val permissionLauncher  = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        handlePermissionResult(isGranted)
    }

    /**
     * The when picks the first matching branch. For example, a denied request with updateAllowed
     * returning true shows the denied message. A denied request returning false for type Welcome
     * shows the enable-later message, and the same for type Settings shows nothing. In every case
     * the shared state is cleared and the screen popped.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        val forceUpdateInAppNotifications = getSettingsViewModel().updateAllowed(isGranted)

        when {
            isGranted -> showSnackbarResource(getDialogTitleRes(),  Severity.Success)
            forceUpdateInAppNotifications -> showSnackbarMessage(getString(R.string.notifications_permission_denied))
            getNotificationType() != NotificationDialogType.Settings -> showSnackbarMessage(R.string.notifications_enable_later)
        }
        getSettingsViewModel().clearState()
        findNavController().popBackStack()
    }

    // Opens the system notification settings screen for this app
    private fun openNotificationSettings() {
        // The intent is started and the screen popped only on API 33 and above; on lower levels
        // this call leaves the dialog open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .apply {
                    // The app's own package name is passed so the settings screen opens on this
                    // app's entry.
                    putExtra(appPackageExtraKey, BaseApplication.getInstance().packageName)
                    startActivity(this)
                }
            findNavController().popBackStack()
        }
    }

    private fun getDialogModel() = argsLazy.value
    private fun getNotificationType() = dialogTypeLazy.value

    /**
     * Supplies the success snackbar text: TimeOffRequest and InboxItem get their own strings, and
     * every other type falls back to the generic one.
     */
    private fun getDialogTitleRes() = when(getNotificationType()) {
        NotificationDialogType.TimeOffRequest -> R.string.notifications_enabled_time_off_requests
        NotificationDialogType.InboxItem -> R.string.notifications_enabled_inbox
        else -> R.string.notifications_enabled
    }

    private fun getSettingsViewModel() = settingsViewModelLazy.value

    /**
     * Five types request the runtime permission, Settings opens the system screen, and any
     * remaining type makes the button do nothing.
     */
    private fun requestPermissionOrSettings() {
        when (getNotificationType()) {
            NotificationDialogType.TimeOffRequest,
            NotificationDialogType.InboxItem,
            NotificationDialogType.Welcome,
            NotificationDialogType.EmployeeCommunityAnnouncements,
            NotificationDialogType.Announcements -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            NotificationDialogType.Settings -> openNotificationSettings()
            else -> { }
        }
    }

    /**
     * The lambda is built and invoked at once, so dismissal always clears the shared state and
     * pops. The enable-later hint is skipped only for the Settings type.
     */
    private fun finishDismiss() {
        val pop = {
            getSettingsViewModel().clearState()
            if(getNotificationType() != NotificationDialogType.Settings)
                showSnackbarMessage(R.string.notifications_enable_later)

            findNavController().popBackStack()
        }
        pop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(AppLocals.colors.current.background),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // The Settings type gets no top dismiss link, leaving only the callbacks
                    // passed to mainView below.
                    if(getNotificationType() != NotificationDialogType.Settings) {
                        Text(
                            stringResource(R.string.notifications_dialog_dismiss),
                            Modifier
                                .align(Alignment.End)
                                .padding(16.dp)
                                .clickable {
                                    // Same path as the dismiss action in the main view.
                                    finishDismiss()
                                },
                            color = Color(CompanyController.companyColor),
                            fontSize = TextSizes.textSize17
                        )
                    }
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .padding(horizontal = Dimens.spacing21), Alignment.Center
                    ) {
                        // The view receives the type plus two callbacks, the first for dismissal
                        // and the second for the primary action.
                        mainView(
                            getNotificationType(),
                            { finishDismiss() },
                            { requestPermissionOrSettings() }
                        )
                    }
                }
            }
        }
}
