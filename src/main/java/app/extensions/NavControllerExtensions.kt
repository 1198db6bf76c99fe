package app.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * An extension on the navigation component NavController that navigates
 * only when the current destination has the action of the given directions.
 */
fun NavController.navigateIfValid(directions: NavDirections, navOptions: NavOptions? = null) {
    // Navigating with an action the current destination lacks would throw; this does nothing
    // instead, as it does with no destination.
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions, navOptions)
    }
}
