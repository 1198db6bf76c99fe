/*
 * Binds a job to an icon row. The row shows the title colored by draft or posted state, a draft
 * label or a relative posted date, a badge counting new applicants and a job icon tinted with the
 * company color. The badge corner radius is resolved once when the holder is created, while the
 * badge background is rebuilt on every bind.
 */
package app.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconDetailBinding
import app.extensions.formatDateWithRelative
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.JobInfo
import hiring.navigation.ColorRes
import hiring.navigation.DimenRes
import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class JobViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Resolved once for each holder and reused by every bind.
     */
    private val cornerRadius: Float = cornerRadiusOf(itemView.context)
    @androidx.annotation.ColorRes
    private val draftColorRes: Int = ColorRes.draft

    @androidx.annotation.ColorRes
    private val postedColorRes: Int = ColorRes.posted
    private val binding: IconDetailBinding = IconDetailBinding.bind(itemView)

    fun bindJob(jobInfo: JobInfo) {
        binding.tertiaryText.text = jobInfo.title?.label
        binding.tertiaryText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (jobInfo.isDraft) draftColorRes else postedColorRes
            )
        )

        // Drafts show the draft string. Posted jobs show the formatted posted date, or null text
        // when there is no posted date.
        val primaryText = if (jobInfo.isDraft) {
            itemView.context.getString(StringResources.draft)
        } else {
            jobInfo.postedDate?.formatDateWithRelative(itemView.context)
        }
        binding.secondaryText.text = primaryText
        bindCount(jobInfo)

        binding.icon.setImageTint(CompanyController.companyColor)
        binding.icon.setImage(IconRes.job)
    }

    // Shows the new-applicants badge only when there is at least one.
    private fun bindCount(jobInfo: JobInfo) {
        // A null count is shown as 0, and the same null-to-0 rule decides the badge's visibility
        // below.
        binding.primaryText.text = (jobInfo.newApplicantsCount ?: 0).toString()
        applyCountBackground()

        if ((jobInfo.newApplicantsCount ?: 0) > 0) {
            binding.primaryText.visibility = View.VISIBLE
        } else {
            binding.primaryText.visibility = View.GONE
        }
    }


    private fun applyCountBackground() {
        // Building a new drawable on each bind keeps badges from sharing one mutable drawable, and
        // it picks up the current company color.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(CompanyController.companyColor)
        drawable.cornerRadius = cornerRadius
        binding.primaryText.background = drawable
    }

    companion object {
        // The layout id doubles as the view type.
        @get:LayoutRes
        val viewType: Int = LayoutIds.jobItem

        @get:LayoutRes
        val layoutRes: Int = viewType

        private fun cornerRadiusOf(context: Context): Float {
            // The radius is half the dimension, so a 16px dimension gives an 8px radius.
            return context.resources
                .getDimension(DimenRes.cornerRadius) / 2
        }


    }
}
