/*
 * Binds one note row of a RecyclerView, whether a comment, reply, rating, status change or stage
 * move. bind9 first hides the optional sections and applies the company colour. It then fills the
 * date, avatar and comment before showing the one section that matches the note's concrete type.
 * Comment rows also get their avatar size, indentation and divider recomputed from dp values on
 * every bind. formatComment sits in the companion, so it needs no holder instance.
 */
package app.notes.ui

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ClickSpanMovementMethod
import app.analytics2.HtmlUtils
import app.binding.CommentItemBinding
import app.extensions.loadImage
import app.extensions.notesDayAtTime
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.controllers.EmployeeController
import com.syrero.bamboodata.models.EmployeeInfo
import com.syrero.bamboodata.models.ats.notes.CommentInfo
import com.syrero.bamboodata.models.ats.notes.RatingInfo
import com.syrero.bamboodata.models.ats.notes.SimpleMoveInfo
import com.syrero.bamboodata.models.ats.notes.StatusInfo
import com.syrero.bamboodata.models.ats.notes.iNotesInfo
import com.syrero.bamboodata.models.files.FileInfo
import hiring.navigation.IconRes
import hiring.navigation.IdRes
import hiring.navigation.StringResources
import java.util.Date

class NoteViewHolder(itemView: View, private val onFileClicked: (fileInfo: FileInfo) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val binding = CommentItemBinding.bind(itemView)
    /**
     * Exposed so the adapter can attach its own click listener to the Reply link.
     */
    val replyGroup: RelativeLayout
        get() = binding.replyLayout

    // Replies get a smaller avatar and are indented; the final reply's divider spans the full width.
    private fun layoutComment(commentInfo: CommentInfo, isReply: Boolean) {
        val divider = 1
        val avatarSize = 40
        val replySize = 30
        val padding = 12
        val leftDividerMargin = 56
        val leftReplyDividerMargin = 46

        // Uses the system display density. At density 2.0 a top-level avatar is 80 px square, a
        // reply's avatar is 60 px, and a reply's content is indented 112 px.
        val metrics = Resources.getSystem().displayMetrics
        val dp = metrics.density

        val localAvatarSize = (if (isReply) replySize else avatarSize) * dp
        val replyMargin = if (isReply) 56 * dp else 0
        val paddingPixels = padding * dp
        val dividerMargin : Int

        // Divider left inset: 0 for the final reply, otherwise 46 dp for replies and 56 dp for
        // top-level comments (92 or 112 px at density 2.0).
        if(isReply && commentInfo.isFinalReply) {
            dividerMargin = 0
        } else {
            dividerMargin = if(isReply) (leftReplyDividerMargin * dp).toInt() else (leftDividerMargin * dp).toInt()
        }
        val dividerHeight = divider * dp

        val params = RelativeLayout.LayoutParams(
            localAvatarSize.toInt(),
            localAvatarSize.toInt()
        )
        params.setMargins(0, 0, paddingPixels.toInt(), 0)
        binding.avatar.layoutParams = params

        val contentParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentParams.setMargins(replyMargin.toInt(), 0, 0, 0)
        binding.contentLayout.layoutParams = contentParams


        // Only top-level comments set the divider's visibility: it is shown when the reply list is
        // empty and hidden when there are replies or the list is null; for replies the visibility
        // is left as it was.
        if(!isReply) {
            commentInfo.replies?.let { replies ->
                if (replies.isNotEmpty()) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
            } ?: run {
                binding.divider.visibility = View.GONE
            }
        }

        val dividerParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            dividerHeight.toInt()
        )
        dividerParams.setMargins(dividerMargin, paddingPixels.toInt(), 0, 0)
        // Every bind replaces the layout params, so the BELOW rule has to be added again each
        // time. The divider's anchor is the row's last view, the Reply link; while that is gone,
        // the layout follows its own BELOW chain up to the last shown view above it. (The row's
        // root is contentLayout itself, and a rule naming the parent would leave the divider at
        // the top of the row, across the text.)
        dividerParams.addRule(RelativeLayout.BELOW, IdRes.reply_layout)
        binding.divider.layoutParams = dividerParams
    }

    private fun bindMove(movedInfo: SimpleMoveInfo) {
        binding.bodyText.visibility = View.VISIBLE
        val fromStage = movedInfo.movedFrom.job?.title?.label
        val toStage = movedInfo.movedTo.job?.title?.label
        val moveText = "Moved from <b>${fromStage}</b> to <b>${toStage}</b>"
        binding.bodyText.text = HtmlUtils.toSpanned(moveText)
    }

    private fun bindRating(ratingInfo: RatingInfo) {
        binding.likesLayout.visibility = View.VISIBLE
        // A missing rating shows as zero stars.
        binding.ratingBar.rating = ratingInfo.rating?.toFloat() ?: 0f
    }

    private fun bindStatus(statusInfo: StatusInfo) {
        binding.menuLayout.visibility = View.VISIBLE
        // Status notes reuse timeText to show their label.
        binding.timeText.text = statusInfo.label
    }

    private fun hideOptionalViews() {
        binding.bodyText.visibility = View.GONE
        binding.likesLayout.visibility = View.GONE
        binding.menuLayout.visibility = View.GONE
    }

    private fun bindComment(commentInfo: CommentInfo, employee: EmployeeInfo?) {
        binding.nameText.text =
            formatComment(
                itemView.context,
                commentInfo.comment,
                employee
            )
        binding.attachments.showAttachments(commentInfo.files, onFileClicked)
        layoutComment(commentInfo, commentInfo.isReply)

        // Only the final reply of a thread shows the Reply link; every other comment row hides it.
        if( commentInfo.isFinalReply) {
            binding.replyLayout.visibility = View.VISIBLE
        } else {
            binding.replyLayout.visibility = View.GONE
        }
    }

    private fun bindDate(date: Date?, isEdited: Boolean?) {
       // Joins the formatted date and the edited label with a space. A null date gives an empty
       // first part, and an unedited comment gives an empty second part.
       binding.dateText.text = ((date?.notesDayAtTime() ?: "") + " " + if(isEdited == true) itemView.context.getString(StringResources.edited) else "")
    }

    fun bind9(notesInfo: iNotesInfo?) {
        // Holders are reused, so this runs first; otherwise a rating bar or status menu from a
        // previous note would stay visible on the next one.
        hideOptionalViews()

        binding.replyIcon.setImageTint(CompanyController.companyColor)
        binding.replyIcon.setImage(IconRes.reply)
        binding.replyText.setTextColor(CompanyController.companyColor)
        binding.nameText.setLinkTextColor(CompanyController.companyColor)

        // When notesInfo is null nothing below runs, so the date, avatar and text keep whatever
        // the reused holder last showed.
        notesInfo?.let {
            bindDate(it.dateChanged, it.commentInfo?.edited)
            binding.avatar.loadImage(it.changedByUser?.avatar)
            it.commentInfo?.let { comment -> bindComment(comment, notesInfo.changedByUser) }

            // Any other note type shows no extra section beyond the comment.
            when (notesInfo) {
                is RatingInfo -> bindRating(notesInfo)
                is StatusInfo -> bindStatus(notesInfo)
                is SimpleMoveInfo -> bindMove(notesInfo)
            }
        }
        // Setting a movement method makes a TextView clickable and long-clickable, so both flags
        // are switched off after it, not before.
        binding.nameText.movementMethod = ClickSpanMovementMethod()
        binding.nameText.isClickable = false
        binding.nameText.isLongClickable = false

    }

    companion object  {
        // Prefixes the comment with the author's name in bold, or the "you" label for the current user.
        fun formatComment(context: Context, commentText: String?, employee: EmployeeInfo?) : CharSequence? {
            // With no employee or no id, the plain comment text is returned without a name. The id
            // is compared, ignoring case, as the string of its integer value against the current
            // user id. If HtmlUtils returns null, the unformatted text is used.
            employee?.id?.let {
               return HtmlUtils.toSpanned("<b>" + (if( it.toInt().toString().equals(EmployeeController.currentUserId, true)) context.getString(StringResources.you) else employee.displayName) + "</b>  $commentText") ?: commentText
            }
            return commentText
        }
    }
}
