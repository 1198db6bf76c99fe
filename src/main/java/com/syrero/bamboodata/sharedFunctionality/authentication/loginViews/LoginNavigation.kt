package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import androidx.navigation.NavDirections


class LoginNavigation {

    companion object {
        /**
         * Creates a new directions object on every read.
         */
        val loginGraph: NavDirections
            get() {
                return LoginFactories.createLoginGraph()
            }
    }
}
