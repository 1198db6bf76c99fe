package com.syrero.bamboodata.models.inbox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Used for posting / replying to a comment
 */
@Parcelize
data class TaskCommentPostBody(
    var text: String? = null,
    var inReplyTo: Int? = null
) : Parcelable
