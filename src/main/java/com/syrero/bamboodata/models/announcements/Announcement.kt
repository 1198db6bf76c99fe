/*
 * Holds one announcement where every field is nullable and only unread can change, which
 * markAsRead does by setting it to false.
 */
package com.syrero.bamboodata.models.announcements

import app.extensions.dayLabel
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.models.files.FileInfo
import java.util.Date

data class Announcement(
    val id: Int?,
    val title: String?,
    val publishDate: Date?,
    val body: String?,
    val author: AnnouncementAuthor?,
    val attachments: List<FileInfo>?,
    var unread: Boolean?
) {

    /**
     * A null author or name leaves just " - " before the date label.
     */
    fun getAuthorWithDate():String {
        val name = author?.name ?: ""
        return "$name - $displayDate"
    }

    /**
     * Computed again on each read; a null publishDate gives an empty string.
     */
    val displayDate: String
        get() = publishDate?.dayLabel(BaseApplication.getContext()) ?: ""

    fun markAsRead() {
        unread = false
    }
}
