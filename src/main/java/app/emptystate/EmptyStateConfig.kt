package app.emptystate

import android.view.View
import androidx.annotation.DrawableRes

/**
 * What BambooEmptyStateView shows when a screen has no content: texts, icon, and an optional action
 * button and footer link.
 */
data class EmptyStateConfig(
    val title: String? = null,
    val subtitle: String? = null,
    @DrawableRes val iconId: Int? = null,
    val iconTinted: Boolean? = null,
    val actionButtonText: String? = null,
    val actionButtonClickListener: View.OnClickListener? = null,
    val footerText: String? = null,
    val footerClick: (() -> Unit)? = null,
)
