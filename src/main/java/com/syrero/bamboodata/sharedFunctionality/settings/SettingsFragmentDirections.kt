package com.syrero.bamboodata.sharedFunctionality.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.NotificationsNavActions

class SettingsFragmentDirections private constructor() {

    companion object {
        /**
         * The notifications dialog is reached through its global action, with the type under
         * "dialogType".
         */
        fun actionToNotificationDialog(dialogType: String): NavDirections =
            NotificationsNavActions.notificationsDialogAction(dialogType)

        /**
         * Opens the feature toggle list (FeatureToggleListFragment).
         */
        fun actionToDeveloperMenu(): NavDirections = ActionOnlyNavDirections(IdRes.actionToDeveloperMenu)
    }
}
