/*
 * Deserializes one comment-history entry holding up to four optional note objects (JSON keys
 * comment, rate, status_change, move); getNotesInfo returns the first non-null of them in that
 * order, or null when none is present.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.ats.notes.CommentInfo
import com.syrero.bamboodata.models.ats.notes.RatingInfo
import com.syrero.bamboodata.models.ats.notes.SimpleMoveInfo
import com.syrero.bamboodata.models.ats.notes.StatusInfo
import com.syrero.bamboodata.models.ats.notes.iNotesInfo
import com.google.gson.annotations.SerializedName

data class ApplicationCommentsWrapper(
    private val comment: CommentInfo?,
    @SerializedName("rate")
    private val rating: RatingInfo?,
    @SerializedName("status_change")
    private val status: StatusInfo?,
    private val move: SimpleMoveInfo?
) {
    fun getNotesInfo(): iNotesInfo? {
        return comment ?: rating ?: status ?: move
    }
}
