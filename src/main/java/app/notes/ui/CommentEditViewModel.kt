/*
 * Saves a comment's text for an application: the text is written into the CommentBodyInfo given at
 * construction, then the repository either edits or creates the comment and reports the outcome
 * through saveEvents from BaseSaveViewModel.
 */
package app.notes.ui

import androidx.lifecycle.viewModelScope
import app.applicationdetail.ApplicationCommentsRepository
import app.save.BaseSaveViewModel
import com.syrero.bamboodata.api.models.CommentBodyInfo

class CommentEditViewModel(private val applicationId: String, private val commentInfo: CommentBodyInfo) :
    BaseSaveViewModel() {

    private val repository: ApplicationCommentsRepository by lazy {
        ApplicationCommentsRepository()
    }

    private fun createComment(commentBody: CommentBodyInfo) {
        repository.createComment(applicationId, commentBody, viewModelScope, saveEvents)
    }

    private fun updateComment(commentId: String, commentBody: CommentBodyInfo) {
        repository.editComment2(applicationId, commentId, commentBody, saveEvents)
    }

    // An existing comment id means the comment is edited, otherwise a new one is created.
    override fun saveComment(comment: String) {
        // This changes the CommentBodyInfo object that was passed in, so every holder of that same
        // object sees the new text.
        commentInfo.comment = comment
        commentInfo.commentId?.let { updateComment(it, commentInfo) } ?: run { createComment(commentInfo) }
    }
}
