/*
 * Inbox filter scopes, each pairing a display string resource with its API value.
 */
package com.syrero.bamboodata.models.inbox

import androidx.annotation.StringRes
import com.syrero.bamboodata.R

enum class InboxFilterScope(
    @StringRes val stringResId: Int,
    val apiString: String
) {
    Me(R.string.inbox_filter_scope_me, "me"),
    All(R.string.inbox_filter_scope_all, "all");

    companion object {
        /**
         * Matching is case-sensitive, so "ALL" or any unknown type yields Me.
         */
        fun valueForType(type: String): InboxFilterScope {
            return values().firstOrNull {
                it.apiString == type
            } ?: Me
        }
    }

}
