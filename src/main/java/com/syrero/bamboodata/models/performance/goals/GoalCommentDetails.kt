/*
 * Parcelable comment data where the author arrives only as authorUserId, and a Person is attached
 * afterwards.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import com.syrero.bamboodata.models.Person
import java.util.Calendar
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalCommentDetails(
    val id: String?,
    val authorUserId: Int?,
    val createdAt: Calendar?,
    val text: String?,
    val canEdit: Boolean = false,
    val canDelete: Boolean = false,
): Parcelable {
    /**
     * As a body property, author is not parceled and is left out of equals, hashCode and copy.
     */
    @IgnoredOnParcel
    var author: Person? = null
}
