/*
 * Builds NavDirections for the notifications dialog. One option is a plain action with no
 * arguments. The other is a separate action that passes a dialog type string, which the private
 * action class stores under "dialogType" and also uses alone for equality and hashing.
 */
package com.syrero.bamboodata

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NotificationsNavActions {

    companion object NotificationsNavFactory {
        /**
         * Uses a different action id from notificationsDialogAction and sends no Bundle arguments.
         */
        fun defaultDialogAction(): NavDirections = ActionOnlyNavDirections(IdRes.actionNotificationsDialog)

        fun notificationsDialogAction(dialogType: String): NavDirections {
            return NotificationsDialogAction(dialogType)
        }
    }

    private class NotificationsDialogAction(private val dialogType: String) : NavDirections {

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("dialogType", dialogType)
            }
        /**
         * equals and hashCode below use only dialogType, so two actions for the same type are
         * interchangeable.
         */
        override val actionId: Int = IdRes.actionNotificationsDialogFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationsDialogAction) return false

            if (dialogType != other.dialogType) return false

            return true
        }

        override fun hashCode(): Int {
            return dialogType.hashCode()
        }

        override fun toString(): String {
            return "ActionGlobalNotificationsDialogFragment(dialogType=$dialogType)"
        }
    }
}
