/*
 * Fills a rating row with an application's job title, status label, relative applied date and
 * rating. It also colours the title by whether the application is open.
 */
package app.applications2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RatingRowBinding
import app.extensions.formatDateTimeWithRelative
import app.extensions.getColorCompat
import com.syrero.bamboodata.models.ats.Application
import hiring.navigation.ColorIds
import hiring.navigation.LayoutIds

class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding: RatingRowBinding = RatingRowBinding.bind(itemView)

    fun bind(appInfo: Application) {
        binding.thirdText.apply {
            text = appInfo.job?.title?.label
        }
        binding.secondText.text = appInfo.status?.label
        binding.firstText.apply {
            text = appInfo.appliedDate?.let { it.formatDateTimeWithRelative(itemView.context) }
        }
        // The value passes through toInt() before it reaches the bar. A missing rating resets the
        // bar to 0, so a recycled row does not keep the previous item's stars.
        appInfo.rating?.let {
            binding.ratingBar.rating = it.toInt().toFloat()
        } ?: run {
            binding.ratingBar.rating = 0f
        }
        // isOpen is matched only against true and false, so it must be a non-null Boolean for this
        // when to be exhaustive.
        binding.thirdText.setTextColor(itemView.context.getColorCompat(when(appInfo.isOpen){
            true -> ColorIds.openApplication
            false -> ColorIds.closedApplication
        }))
    }

    companion object {
        /**
         * Though named as a colour, this value is the row layout id that layoutRes() hands to the
         * adapter through STATUS_COLOR_RES.
         */
        private val PRIMARY_COLOR_RES = LayoutIds.ratingRow

        private val STATUS_COLOR_RES = PRIMARY_COLOR_RES

        const val DEFAULT_SPACING = 8

        // Layout inflated for each row
        fun layoutRes() = STATUS_COLOR_RES
    }

}
