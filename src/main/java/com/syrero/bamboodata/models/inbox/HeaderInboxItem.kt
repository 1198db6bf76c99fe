/*
 * Inbox section header with a title and optional icon; its ID is fixed and populatePersons does
 * nothing.
 */
package com.syrero.bamboodata.models.inbox

import android.graphics.drawable.Drawable
import com.syrero.bamboodata.models.Person

class HeaderInboxItem(
    val name: String,
    val drawable: Drawable?
): InboxItem {

    override val id: String = "0"

    override fun populatePersons(persons: List<Person>) {
    }

}
