/*
 * Fills one row of the duplicate-application list from an Application: the status label goes in
 * the second text, the applied date with relative wording in the third, and the rating bar shows
 * the rating.
 */
package app.candidates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.Application
import app.binding.RatingRowBinding
import app.extensions.formatDateTimeWithRelative
import hiring.R

class ApplicationViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
    private val binding = RatingRowBinding.bind(itemView)

    /**
     * Binds an Application object to the view holder.
     */
    fun bindApplication(appInfo: Application) {
        binding.secondText.text = appInfo.status?.label

        binding.thirdText.text = appInfo.appliedDate?.formatDateTimeWithRelative(itemView.context)

        // GONE rather than INVISIBLE, so the unused first text takes no space in the row.
        binding.firstText.visibility = View.GONE

        val rating = appInfo.rating
        if (rating != null) {
            // Going through Int keeps the bar at a whole value, and a missing rating shows as 0.
            binding.ratingBar.rating = rating.toInt().toFloat()
        } else {
            binding.ratingBar.rating = 0f
        }

    }

    companion object {
        private val default = R.layout.application_row_rating

        private val fallbackValue = default

        // Layout inflated for each row
        fun getLayout() = fallbackValue

    }
}
