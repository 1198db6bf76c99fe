/*
 * Builds action-only navigation directions for the login flow: each function wraps one action id
 * with no arguments, and getDefaultGraph returns the same directions as createLoginGraph.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.syrero.bamboodata.IdRes

class LoginFactories {
    companion object {
        fun createLoginGraph(): NavDirections {
            return ActionOnlyNavDirections(IdRes.actionToLogin)
        }

        /**
         * Delegates rather than repeating the action id, so changing createLoginGraph changes the
         * default as well.
         */
        fun getDefaultGraph(): NavDirections {
            return createLoginGraph()
        }

        /**
         * Help with the company domain.
         */
        fun samlAction(): NavDirections = ActionOnlyNavDirections(IdRes.actionDomainLoginToDomainInfo)

        /**
         * Onward from a validated domain to the password step.
         */
        fun supportAction(): NavDirections = ActionOnlyNavDirections(IdRes.actionDomainLoginToPasswordLogin)
    }
}
