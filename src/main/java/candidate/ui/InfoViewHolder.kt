/*
 * Binds an icon_two_label row for DRILL fields: a label, an optional second line, a bold or normal
 * label weight, and an optional icon. Each optional piece sets visibility on both paths, so a
 * reused row shows only the current field's content.
 */
package candidate.ui

import android.graphics.Typeface
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.applicationdetail.CandidateInfoField
import app.binding.IconTwoLabelBinding
import com.syrero.bamboodata.controllers.CompanyController
import hiring.navigation.R

class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = IconTwoLabelBinding.bind(itemView)

    fun bind(info: CandidateInfoField?) {
        info?.apply {
            binding.firstText.text = info.label
            info.value?.let {
                binding.secondText.isVisible = true
                binding.secondText.text = it
            } ?: run {
                binding.secondText.isVisible = false
            }

            // The typeface is set on both branches because rows are reused, and a bold label would
            // otherwise carry over.
            if (info.shouldBoldLabel) {
                binding.firstText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            else {
                binding.firstText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
            icon?.let {
                val imageId = it
                binding.icon.isVisible = true
                // shouldTintIcon is nullable. Only true applies the company color, while null or
                // false leave whatever tint the view already has.
                if (shouldTintIcon == true)
                    binding.icon.setImageTint(CompanyController.companyColor)
                binding.icon.setImage(imageId)
            } ?: run {
                binding.icon.isVisible = false
            }
        }
    }

    /**
     * Both ids name the same layout. The adapter uses one as the view type and inflates the other.
     */
    companion object {
        val iconResId = R.layout.icon_two_label
        val fallbackIconResId = R.layout.icon_two_label
    }
}
