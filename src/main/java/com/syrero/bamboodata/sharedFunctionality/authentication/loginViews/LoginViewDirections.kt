/*
 * Builds the navigation directions used by the login screens. The companion's factories return
 * NavDirections that are either plain action ids or a private data class that puts the SAML flag
 * into a new argument Bundle each time the arguments are read.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrero.bamboodata.IdRes

class LoginViewDirections private constructor() {
    companion object {
        fun actionToDomainChoice(isSAMLLogin: Boolean): NavDirections =
            ActionEmailLoginFragmentToDomainLoginFragment(isSAMLLogin)

        fun actionToPasswordLogin(): NavDirections = ActionOnlyNavDirections(IdRes.actionEmailLoginToPasswordLogin)

        fun actionDefault(): NavDirections = LandingLoginNavActions.defaultLogin()
    }

    private data class ActionEmailLoginFragmentToDomainLoginFragment(val isSAMLLogin: Boolean) : NavDirections {
        override val actionId: Int = IdRes.actionEmailLoginToDomainLogin

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "isSAMLLogin" must match the argument name the destination reads the
                // flag under.
                result.putBoolean("isSAMLLogin", this.isSAMLLogin)
                return result
            }
    }
}
