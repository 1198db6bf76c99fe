package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import androidx.navigation.NavDirections

import com.syrero.bamboodata.LoginNavActions

class LoginNavigation {

    companion object {
        /**
         * Creates a new directions object on every read.
         */
        val loginGraph: NavDirections
            get() {
                return LoginNavActions.actionFactory.toLoginGraph()
            }
    }
}
