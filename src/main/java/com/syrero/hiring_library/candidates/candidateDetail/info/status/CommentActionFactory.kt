/*
 * Builds the navigation action that opens the comment screen from a comment body, the recipient
 * name and an application id, without callers referencing HiringNavDirections.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info.status

import androidx.navigation.NavDirections
import com.syrero.bamboodata.api.models.CommentBodyInfo
import hiring.navigation.HiringNavDirections

class CommentActionFactory {
    companion object {
        fun createCommentAction(commentInfo: CommentBodyInfo, toName: String, applicationId: String): NavDirections =
            HiringNavDirections.actionToComment(commentInfo, toName, applicationId)
    }
}
