package notes

import com.syrero.bamboodata.api.services.NoteType

/**
 * What the comment options sheet asks of the screen that shows the comments.
 */
interface CommentActionsListener {
    /** Saves [comment] as the new text of the comment [id] (edit). */
    fun onReplyPosted(comment: String?, id: String, name: String?)

    /** Starts a reply to the thread whose root comment is [id]. */
    fun onReplyEdited(id: String, name: String?)

    /** Asks before deleting the note [id] of type [noteType]. */
    fun confirmDelete(id: String, noteType: NoteType?)

    fun showLoadError()

    /** The comment text has been put on the clipboard. */
    fun onCommentCopied()
}
