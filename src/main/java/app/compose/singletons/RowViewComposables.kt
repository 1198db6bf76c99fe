/*
 * Exposes one stored composable lambda that calls drillDownArrowImage when invoked.
 */
package app.compose.singletons

import androidx.compose.runtime.Composable
import app.notifications.views.drillDownArrowImage

object RowViewComposables {
    val rowViewLambda: @Composable () -> Unit = {
        drillDownArrowImage()
    }
}
