package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.extensions.notesDayAtTime
import app.extensions.setBoldSpan
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.services.NoteType
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.controllers.EmployeeController
import com.syrero.bamboodata.models.ats.notes.ApplyInfo
import com.syrero.bamboodata.models.ats.notes.HistoryWrapper
import com.syrero.bamboodata.models.ats.notes.OfferCancelledInfo
import com.syrero.bamboodata.models.ats.notes.OfferRevisionSentInfo
import com.syrero.bamboodata.models.ats.notes.OfferSentInfo
import com.syrero.bamboodata.models.ats.notes.OfferSignedInfo
import com.syrero.bamboodata.models.ats.notes.RatingInfo
import com.syrero.bamboodata.models.ats.notes.SimpleMoveInfo
import com.syrero.bamboodata.models.ats.notes.StatusInfo
import com.syrero.bamboodata.models.ats.notes.iNotesInfo
import hiring.navigation.IconRes
import hiring.navigation.R

class HistoryViewHolder(
    binding: View
) : RecyclerView.ViewHolder(binding) {

    private val binding: ListItemBinding = ListItemBinding.bind(binding)

    private var candidateName: String? = null

    /**
     * Binds header item
     */
    private fun bindHeader(info: iNotesInfo?) {
        binding.footerLayout.visibility = View.GONE
        binding.titleLabel.visibility = View.VISIBLE

        // Add the user who made the action
        var titleFound: Boolean = false
        if (info != null && info.changedByUser != null && info.changedByUser?.displayName != null) {
            // Set the name
            var name: String = info.changedByUser?.displayName ?: ""
            info.changedByUser?.id?.let {
                // If change was made by current user then change name to "You"
                name = if (it.toInt().toString().equals(EmployeeController.currentUserId, true))
                    BaseApplication.getContext().getString(R.string.b_you)
                else
                    name

            }

            // Set the text
            binding.dateLabel.text = name

            // If there is a comment associated with the name
            info.commentInfo?.let {
                it.comment?.let { comment ->
                    binding.dateLabel.text = "$name $comment"
                    // Only the name part of "name comment" is bolded, not the comment.
                    binding.dateLabel.setBoldSpan(name)
                }
            }

            // Make sure it's showing up
            binding.dateLabel.visibility = View.VISIBLE
            titleFound = true
        }

        // Holders are recycled, so the author label is hidden explicitly when there is no author;
        // otherwise an earlier row's text would still show.
        if (!titleFound)
            binding.dateLabel.visibility = View.GONE

        // Set the date label
        var dateFound: Boolean = false
        info?.dateChanged?.let {
            binding.subtitleLabel.text = it.notesDayAtTime()
            binding.subtitleLabel.visibility = View.VISIBLE
            dateFound = true
        }

        // Hidden for the same recycling reason when there is no date.
        if (!dateFound) {
            binding.subtitleLabel.visibility = View.GONE
        }

        // Set the icon color
        binding.iconView.setImageTint(CompanyController.companyColor)
    }

    /**
     * Bind the title of the view holder
     */
    private fun bindTitle(info: iNotesInfo?) {
        // Stays 0 for note types that no branch below handles.
        var image: Int = 0

        // Set the title based on the type
        when (info?.type) {

            // History is generated when the candidate applies for a position
            NoteType.APPLY -> {

                // Set the text
                info.let {
                    val applyInfo = info as? ApplyInfo
                    // Only an ApplyInfo with isManuallyAdded true gets the created text; any other
                    // info uses the applied text.
                    val isReferral = applyInfo?.isManuallyAdded ?: false

                    // If the candidate was added manually, use the created string
                    if (isReferral) {
                        binding.titleLabel.text = itemView.context.getString(R.string.i_candidate_created, applyInfo?.job?.title?.label)
                    } else {
                        binding.titleLabel.text = itemView.context.getString(R.string.b_candidate_applied, applyInfo?.job?.title?.label)
                    }

                    binding.titleLabel.setBoldSpan(applyInfo?.job?.title?.label ?: "")
                }

                // Set the icon
                image = IconRes.ic_apply
            }

            NoteType.RATING -> {
                val rating: RatingInfo? = info as? RatingInfo
                rating?.let {
                    rating.rating?.let { value ->
                        binding.ratingBar.rating = value.toInt().toFloat()

                        // Make sure the ratings is visible.
                        binding.footerLayout.visibility = View.VISIBLE
                        // Rating rows show the bar in the footer instead of a title, overriding
                        // the hidden footer and visible title that bindHeader set.
                        binding.titleLabel.visibility = View.GONE
                    }
                }

                // Set the icon
                image = IconRes.ic_rating
            }

            NoteType.STATUS -> {

                // Set the title that has the status
                val statusInfo: StatusInfo? = info as? StatusInfo
                binding.titleLabel.text = itemView.context.getString(R.string.status_changed, statusInfo?.label)
                binding.titleLabel.setBoldSpan(statusInfo?.label ?: "")

                // Set the status image
                image = IconRes.ic_status
            }

            NoteType.MOVE -> {

                // Set the title
                val simpleMoveInfo: SimpleMoveInfo? = info as? SimpleMoveInfo
                binding.titleLabel.text = itemView.context.getString(R.string.candidate_moved,
                    simpleMoveInfo?.movedFrom?.job?.title?.label,
                    simpleMoveInfo?.movedTo?.job?.title?.label)
                // Both job labels are bolded, one call for each.
                binding.titleLabel.setBoldSpan(simpleMoveInfo?.movedFrom?.job?.title?.label ?: "")
                binding.titleLabel.setBoldSpan(simpleMoveInfo?.movedTo?.job?.title?.label ?: "")

                // Set the icon
                image = IconRes.ic_move
            }

            NoteType.OFFER_REVISION_SENT -> {

                // Set the text that states an offer has been sent
                val offerRevisionSendInfo: OfferRevisionSentInfo? = info as? OfferRevisionSentInfo
                // With an email the with-email text is used, otherwise the fallback below.
                // "applicant" stands in when no candidate name was passed.
                val email: String? = offerRevisionSendInfo?.email
                offerRevisionSendInfo?.email?.let {
                    binding.titleLabel.text = itemView.context.getString(R.string.offer_revision_sent_with_email,
                        if (this.candidateName != null) this.candidateName else "applicant",
                        email,
                        offerRevisionSendInfo.job?.title?.label?: "")
                }

                // If there was no email provided, use another string
                if (email == null) {
                    binding.titleLabel.text = itemView.context.getString(R.string.offer_revision_sent,
                        if (this.candidateName != null) this.candidateName else "applicant",
                        offerRevisionSendInfo?.job?.title?.label ?: "")
                }
                binding.titleLabel.setBoldSpan(offerRevisionSendInfo?.job?.title?.label ?: "")

                // Set the icon
                image = IconRes.ic_offer
            }

            NoteType.OFFER_SENT -> {

                // Set the text that states an offer has been sent
                val offerSentInfo: OfferSentInfo? = info as? OfferSentInfo
                // Same email and name fallback rules as the revision case above.
                val email: String? = offerSentInfo?.email
                offerSentInfo?.email?.let {
                    binding.titleLabel.text = itemView.context.getString(R.string.offer_sent_with_email,
                        if (this.candidateName != null) this.candidateName else "applicant",
                        email,
                        offerSentInfo.job?.title?.label?: "")
                }

                // If there was no email provided, use another string
                if (email == null) {
                    binding.titleLabel.text = itemView.context.getString(R.string.offer_sent,
                        if (this.candidateName != null) this.candidateName else "applicant",
                        offerSentInfo?.job?.title?.label ?: "")
                }
                binding.titleLabel.setBoldSpan(offerSentInfo?.job?.title?.label ?: "")

                // Set the icon
                image = IconRes.ic_offer
            }

            NoteType.OFFER_SIGNED -> {

                // Set the text to say the job offer was signed
                val offerSignedInfo: OfferSignedInfo? = info as? OfferSignedInfo
                binding.titleLabel.text = itemView.context.getString(R.string.offer_signed, offerSignedInfo?.job?.title?.label ?: "")
                binding.titleLabel.setBoldSpan (offerSignedInfo?.job?.title?.label ?: "")
                // Offer signed rows drop the author line that bindHeader may have shown.
                binding.dateLabel.visibility = View.GONE

                // Set the icon
                image = IconRes.ic_offer_signed
            }

            NoteType.OFFER_CANCELLED -> {

                // Set the text to say the job offer was cancelled
                val offerCancelledInfo: OfferCancelledInfo? = info as? OfferCancelledInfo
                binding.titleLabel.text = itemView.context.getString(R.string.offer_cancelled, offerCancelledInfo?.job?.title?.label ?: "")
                binding.titleLabel.setBoldSpan (offerCancelledInfo?.job?.title?.label ?: "")
                // Offer cancelled rows drop the author line as well.
                binding.dateLabel.visibility = View.GONE

                // Set the icon
                image = IconRes.ic_offer_cancelled
            }

            NoteType.HIRE -> {

                // Just add the title for hire
                binding.titleLabel.text = itemView.context.getString(R.string.candidate_hired)

                // Add the icon for hire
                image = IconRes.ic_hire
            }

            else -> { binding.titleLabel.visibility = View.GONE }
        }

        // Set the icon
        binding.iconView.setImage(image)
    }

    /**
     * Binds the viewholder based on the data passed in
     */
    fun bind(wrapper: HistoryWrapper?, isLast: Boolean, candidateName: String?, isFirst: Boolean) {

        // Set some padding on the top
        binding.root.setPadding(0, if (isFirst) 30 else 0, 0, 0)

        // Set the divider to show or hide depending if this is the last item
        binding.dividerView.visibility = if (isLast) View.GONE else View.VISIBLE

        // Set the title of the event
        val value: iNotesInfo? = wrapper?.apply
                ?: wrapper?.rate
                ?: wrapper?.status_change
                ?: wrapper?.hire
                ?: wrapper?.offer_revision_sent
                ?: wrapper?.offer_sent
                ?: wrapper?.offer_signed
                ?: wrapper?.move
                ?: wrapper?.offer_cancelled

        // Must be set before bindTitle, which reads it for the offer sent and offer revision
        // texts.
        this.candidateName = candidateName
        // bindHeader must run before bindTitle: it resets the footer, title and author label to
        // their defaults, and bindTitle then overrides them for rating rows and for offer signed
        // or cancelled rows. Swapping the calls would undo those overrides.
        this.bindHeader(value)
        this.bindTitle(value)
    }
}
