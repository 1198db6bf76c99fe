/*
 * Holds an announcement author whose initials come from name and are null when name is null.
 */
package com.syrero.bamboodata.models.announcements

import app.extensions.initials

data class AnnouncementAuthor(
    val id: Int?,
    val name: String?,
    val avatar: String?
) {
    val initials: String?
        get() = name?.initials()
}
