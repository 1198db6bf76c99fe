package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrero.bamboodata.IdRes


class LoginNavigation {

    companion object {
        /**
         * Creates a new directions object on every read.
         */
        val loginGraph: NavDirections
            get() {
                return LoginFactories.createLoginGraph()
            }

        /**
         * After a new password is set (and the login with it tried), on to the password step.
         */
        fun toPasswordCreated(): NavDirections = ActionOnlyNavDirections(IdRes.actionPasswordCreated)
    }
}
