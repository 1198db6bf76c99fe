/*
 * Inbox filter choice that can be put in a Bundle through Parcelize.
 */
package com.syrero.bamboodata.models.inbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InboxFilterOption(val inboxId: String?, val type: String?, val label: String?, val count: String?) : Parcelable {

}
