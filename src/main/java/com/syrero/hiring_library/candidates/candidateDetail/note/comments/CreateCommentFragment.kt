/*
 * Sets up the shared add-comment screen for a candidate note. Navigation arguments carry the
 * application id and comment info. They feed the comment view model's factory and choose the
 * initial text, hint and title shown. After a successful submit it calls the candidate-detail view
 * model, which is shared with other screens in candidate_detail_graph.
 */
package com.syrero.hiring_library.candidates.candidateDetail.note.comments

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.candidate.detail.CandidateDetailViewModel
import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.sharedFunctionality.comments.AddCommentFragment
import com.syrero.hiring_library.R
import app.notes.ui.CommentEditViewModel
import app.notes.ui.CommentEditViewModelFactory
import app.notes.ui.CreateCommentFragmentArgs

class CreateCommentFragment : AddCommentFragment() {
    /**
     * Scoped to candidate_detail_graph, so this is the same instance other fragments in that graph
     * get.
     */
    private val noteViewModel: CandidateDetailViewModel by navGraphViewModels(R.id.candidate_detail_graph)
    private val navArgs: CreateCommentFragmentArgs by navArgs()
    /**
     * The factory reads navArgs only on first access, so the arguments must already be set by
     * then.
     */
    override val commentViewModel: CommentEditViewModel by viewModels {
        CommentEditViewModelFactory(
            applicationId = navArgs.applicationId,
            commentInfo = navArgs.commentInfo,
        )
    }

    /**
     * A null comment, as for a new comment, starts the field empty.
     */
    override val initialText: String
        get() = navArgs.commentInfo.comment ?: ""

    override val hintText: String
        get() = when (navArgs.commentInfo.type) {
            // The type string is matched against the NoteType values. Any type not listed here
            // falls back to the base hint.
            NoteType.COMMENT.value -> {
                if (navArgs.commentInfo.inReplyToId != null) {
                    getString(R.string.reply_to, navArgs.toName)
                } else {
                    getString(R.string.comment_to, navArgs.toName)
                }
            }

            NoteType.STATUS.value -> {
                getString(R.string.status_comment_hint)
            }

            NoteType.RATING.value -> {
                getString(R.string.rating_comment_hint)
            }

            else -> {
                super.hintText
            }
        }

    override val titleText: String
        get() = when {
            // A reply wins over an edit, so info with both inReplyToId and commentId gets the
            // reply title.
            navArgs.commentInfo.inReplyToId != null -> {
                getString(R.string.reply_to, navArgs.toName)
            }
            navArgs.commentInfo.commentId != null -> {
                getString(R.string.edit_comment)
            }
            else -> {
                super.titleText
            }
        }

    override fun onSubmitSuccess() {
        // The base handling runs before the shared view model is notified.
        super.onSubmitSuccess()
        noteViewModel.fireEvents()
    }
}
