package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LoginNavActions

class LoginFactories {
    companion object {
        fun createLoginGraph(): NavDirections {
            // A plain action with no arguments.
            return ActionOnlyNavDirections(IdRes.actionToLogin)
        }

        /**
         * Gives the same directions as LoginNavigation.loginGraph.
         */
        fun getDefaultGraph(): NavDirections {
            return LoginNavActions.actionFactory.toLoginGraph()
        }
    }
}
