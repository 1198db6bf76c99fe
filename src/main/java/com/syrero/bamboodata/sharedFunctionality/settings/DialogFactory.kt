package com.syrero.bamboodata.sharedFunctionality.settings

import C1.u
import com.syrero.bamboodata.NotificationsNavActions

/**
 * Both factory methods only delegate to NotificationsNavActions and add no logic of their own.
 */
class DialogFactory {
    companion object {
        fun defaultDialog(): u {
            return NotificationsNavActions.defaultDialog()
        }

        fun dialogOfType(dialogType: String): u {
            return NotificationsNavActions.dialogOfType(dialogType)
        }
    }
}
