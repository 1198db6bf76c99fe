/*
 * Fills one job row from a JobInfo: the title's text, colour and font, a posted-date or status
 * label, the location, and a rounded badge with the new-applicant count. bind is the entry point
 * and ends by filling the badge, which is hidden when the count is zero or null.
 */
package app.jobs.ui

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryBinding
import app.extensions.formatDateWithRelative
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.JobInfo
import hiring.navigation.ColorResources
import hiring.navigation.DimenResources
import hiring.navigation.StringResources

class JobViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is half the badge size, so a square badge draws with fully rounded sides.
     */
    private val cornerRadius = calculateCornerRadius()
    private val closedColor = ColorResources.inactiveJobTitle
    private val openColor = ColorResources.activeJobTitle
    private val binding = SummaryBinding.bind(itemView)

    private fun bindApplicantCount(jobInfo: JobInfo) {
        binding.secondText.text = (jobInfo.newApplicantsCount ?: 0).toString()
        applyApplicantBadge()

        // A null count counts as zero, so the badge appears only for one or more new applicants.
        binding.secondText.visibility = if ((jobInfo.newApplicantsCount ?: 0) > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun calculateCornerRadius(): Float {
        return itemView.context.resources.getDimension(DimenResources.applicantBadgeSize) / 2
    }

    private fun applyApplicantBadge() {
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(CompanyController.companyColor)
            this.cornerRadius = this@JobViewHolder.cornerRadius
        }

        binding.secondText.background = backgroundDrawable
    }

    fun bind(jobInfo: JobInfo) {
        binding.fourthText.text = jobInfo.title?.label
        // Draft or on-hold jobs get the inactive title colour, and all others get the active one.
        val openOrClosedColor = if (jobInfo.isDraft || jobInfo.onHold) {
            closedColor
        } else {
            openColor
        }
        binding.fourthText.setTextColor(ContextCompat.getColor(itemView.context, openOrClosedColor))
        // This uses the same count test as the badge, so rows with new applicants get the separate
        // font family.
        val typeface = if ((jobInfo.newApplicantsCount ?: 0) > 0) {
            itemView.context.getString(StringResources.newApplicantsFontFamily)
        } else {
            itemView.context.getString(StringResources.regularFontFamily)
        }
        binding.fourthText.typeface = Typeface.create(typeface, Typeface.NORMAL)
        // Draft takes precedence over on-hold, and only a job in neither state shows its posted
        // date, which may be null.
        val postedDate = if (jobInfo.isDraft) {
            itemView.context.getString(StringResources.draftLabel)
        } else if (jobInfo.onHold) {
            itemView.context.getString(StringResources.onHoldLabel)
        } else {
            jobInfo.postedDate?.formatDateWithRelative(itemView.context)
        }
        binding.thirdText.text = postedDate
        binding.firstText.text = jobInfo.location?.displayText

        bindApplicantCount(jobInfo)
    }
}
