/*
 * Applies the company color and a darker shade to the refresh spinner and sets the pull distance,
 * which defaults to 100. It wraps the lambda as the refresh listener; a null lambda sets a null
 * listener.
 */
package app.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.bamboodata.controllers.CompanyController

fun SwipeRefreshLayout.configureRefresh(pullDistance: Int = 100, listener: (() -> Unit)?) {
    this.setColorSchemeColors(
        CompanyController.companyColor,
        CompanyController.companyColor.darken()
    )
    this.setDistanceToTriggerSync(pullDistance)
    val refreshListener: SwipeRefreshLayout.OnRefreshListener? =
        listener?.let {
            SwipeRefreshLayout.OnRefreshListener {
                listener()
            }
        }
    this.setOnRefreshListener(refreshListener)
}
