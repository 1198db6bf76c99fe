/*
 * Supplies navigation directions for dialogs by handing each request to NotificationsNavActions,
 * either for the default dialog or for a dialog picked by a type string.
 */
package com.syrero.bamboodata.sharedFunctionality.settings

import androidx.navigation.NavDirections
import com.syrero.bamboodata.NotificationsNavActions

class DialogFactory {
    companion object {
        fun defaultDialog(): NavDirections {
            return NotificationsNavActions.defaultDialogAction()
        }

        fun dialogOfType(dialogType: String): NavDirections {
            return NotificationsNavActions.notificationsDialogAction(dialogType)
        }
    }
}
