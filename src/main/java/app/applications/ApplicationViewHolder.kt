/*
 * Fills one application row: bind writes the applicant name, job title, status and relative
 * applied date, bolds the name for new applications and loads the avatar. bindRating then chooses
 * between the empty divider and the rating bar. The divider's rounded, company-colored background
 * is rebuilt on every bind.
 */
package app.applications

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarRatingBinding
import app.extensions.formatDateTimeWithRelative
import app.extensions.loadImage
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.Application
import hiring.navigation.DimenIds

class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = AvatarRatingBinding.bind(itemView)
    /**
     * Half the avatar dimension, used as the divider's corner radius.
     */
    private val avatarRadius = itemView.context.resources.getDimension(DimenIds.avatar_size) / 2

    /**
     * A null application binds nothing, so the views keep whatever they showed before.
     */
    fun bind(application: Application?) {
        application?.apply {
            binding.secondText.text = this.applicant?.displayName
            binding.thirdText.text = this.job?.title?.label
            binding.fourthText.text = this.status?.label
            binding.firstText.text =
                this.appliedDate?.let { it.formatDateTimeWithRelative(itemView.context) }
            binding.secondText.setTypeface(
                Typeface.SANS_SERIF,
                if (isNew) Typeface.BOLD else Typeface.NORMAL
            )
            binding.avatar.loadImage(this.applicant?.avatar)
            bindRating(this)
        }
    }

    private fun bindRating(application: Application) {
        applyAvatarBackground()
        if (application.isNew && application.rating == null) {
            //Show the empty view when not rated
            binding.divider.visibility = View.VISIBLE
            binding.ratingBar.visibility = View.GONE
        } else {
            binding.divider.visibility = View.GONE
            binding.ratingBar.visibility = View.VISIBLE
            application.rating?.let {
                // toInt drops the fraction, so a rating of 3.7 shows 3 stars; an application that
                // is not new but unrated shows 0.
                binding.ratingBar.rating = it.toInt().toFloat()
            } ?: kotlin.run {
                binding.ratingBar.rating = 0f
            }
        }
    }

    private fun applyAvatarBackground() {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(CompanyController.companyColor)
            cornerRadius = avatarRadius
            binding.divider.background = this
        }
    }
}
