/*
 * Fills a reused employee row layout with one email's details. The sender label goes to
 * statusText, the subject to dateText, the collapsed message to subtitleText and the date to
 * nameText. The group list appears only for group emails. Separator and icon visibility are set by
 * separate calls.
 */
package app.email

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmployeeRowBinding
import app.extensions.formatMedium
import app.extensions.formatNoteDay
import app.extensions.loadImage
import com.syrero.bamboodata.models.ats.EmailDetails

class EmailDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = EmployeeRowBinding.bind(itemView)
    fun hideGroupList() {
        binding.roleText.visibility = View.GONE
    }

    fun bind(context: Context, emailInfo: EmailDetails?, fromNameLabel: String?, groupListString: SpannableString?) {
        // A null emailInfo leaves every view showing what it held before.
        emailInfo?.apply {
            // Scheduled emails show scheduledFor in medium format. Others show sentTimestamp's
            // time via formatNoteDay. A missing date gives null text.
            val subtitleDate = if (isScheduled == true) {
                scheduledFor?.formatMedium()
            } else {
                sentTimestamp?.time?.formatNoteDay(context)
            }
            binding.apply {
                statusText.text = fromNameLabel
                dateText.text = subject
                subtitleText.text = collapsedMessage
                nameText.text = subtitleDate
                avatarImage.loadImage(fromPerson?.photoUrl)
                // bind never hides roleText, so a recycled holder keeps a previous group list
                // unless hideGroupList is called first.
                if (isGroup == true) {
                    roleText.visibility = View.VISIBLE
                    roleText.text = groupListString
                }
            }

        }
    }

    /**
     * Toggles visibility of the separator line.
     */
    fun setSeparatorVisible(showSeparator: Boolean) {
        if (showSeparator) {
            binding.dividerView.visibility = View.VISIBLE
        } else {
            binding.dividerView.visibility = View.GONE
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon also gives up its layout space.
     */
    fun setIconVisible(showIcon: Boolean) {
        if (showIcon) {
            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.iconImage.visibility = View.GONE
        }
    }
}
