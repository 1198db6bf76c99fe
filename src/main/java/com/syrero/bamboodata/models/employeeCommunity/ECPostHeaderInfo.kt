/*
 * Keeps the header fields of a post in a parcelable form, and formats the publish time for
 * display. The secondary constructor copies these fields from an ECPost. author and focusComment
 * are vars, so they can be changed after construction.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.content.Context
import android.os.Parcelable
import com.syrero.bamboodata.models.Person
import kotlinx.parcelize.Parcelize

@Parcelize
data class ECPostHeaderInfo(
    val id: String,
    val title: String?,
    private val publishAt: ECLocationDate?,
    val groups: List<ECGroup>?,
    var author: Person? = null,
    var focusComment: Boolean = false
) : Parcelable {

    /**
     * Copies the id, title, publish date, groups and author from the post. focusComment is false
     * unless passed.
     */
    constructor(post: ECPost, focusComment: Boolean = false) : this(
        post.id, post.title, post.publishAt, post.groups, post.author,
        focusComment
    )

    /**
     * Returns an empty string when there is no publish date or no time to format, so callers
     * always get non-null text.
     */
    fun publishedAt(context: Context): String = publishAt?.timeSinceGranular(context) ?: ""
}
