package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.syrero.bamboodata.IdRes

/**
 * Where the landing screen sends a user whose company is already known: the default login step
 * (email).
 */
class LandingLoginNavActions private constructor() {
    companion object {
        fun defaultLogin(): NavDirections = ActionOnlyNavDirections(IdRes.actionDefaultLogin)
    }
}
