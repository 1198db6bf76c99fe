/*
 * Fills one template row from an EmailInfoV1. The name, subject and message go into the title,
 * label and footer texts, and a selected flag set beforehand decides the icon and title color.
 * setSelected must be called before bindTemplate, since the flag is read only there.
 */
package app.emailtemplates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SummaryHeaderBinding
import app.extensions.getColorCompat
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.EmailInfoV1
import hiring.navigation.ColorRes
import hiring.navigation.IconRes

class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Changing this after binding does not restyle the row until bindTemplate runs again.
     */
    private var selected: Boolean = false

    private val binding = SummaryHeaderBinding.bind(itemView)

    fun bindTemplate(emailInfo: EmailInfoV1?) {
        // A null template leaves the row's previous texts and styling in place.
        emailInfo?.apply {
            binding.titleText.text = templateName
            binding.labelText.text = subject
            binding.footerText.text = message

            binding.iconView.setImageTint(CompanyController.companyColor)
            binding.iconView.setImage(if (selected) IconRes.SELECTED else IconRes.UNSELECTED)
            // Selected rows take the company color, and all others fall back to the standard text
            // color.
            binding.titleText.setTextColor(if (selected) CompanyController.companyColor else itemView.context.getColorCompat(ColorRes.TEXT))
        }
    }

    fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }
}
