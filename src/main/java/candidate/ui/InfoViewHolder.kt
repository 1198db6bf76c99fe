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

    /**
     * A null info leaves the row exactly as it was.
     */
    fun bind(info: CandidateInfoField?) {
        info?.apply {
            binding.labelText.text = info.label
            // Visibility and typeface are set in both branches because a recycled row keeps
            // whatever an earlier item set.
            info.value?.let {
                binding.valueText.isVisible = true
                binding.valueText.text = it
            } ?: run {
                binding.valueText.isVisible = false
            }

            if (info.shouldBoldLabel) {
                binding.labelText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            else {
                binding.labelText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }
            icon?.let {
                val imageId = it
                binding.iconImage.isVisible = true
                // A null shouldTintIcon is treated the same as false.
                if (shouldTintIcon == true)
                    binding.iconImage.setImageTint(CompanyController.companyColor)
                binding.iconImage.setImage(imageId)
            } ?: run {
                binding.iconImage.isVisible = false
            }
        }
    }

    /**
     * iconResId doubles as the adapter's view type, so it must differ from the other holders'
     * iconResId values.
     */
    companion object {
        val iconResId = R.layout.icon_two_label
        val fallbackIconResId = R.layout.icon_two_label
    }
}
