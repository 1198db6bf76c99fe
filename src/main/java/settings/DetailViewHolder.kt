/*
 * Binds a DetailItem into the button-footer layout: the title in the company color, the subtitle
 * as the caption, the click on the action button, and the divider shown or removed per item.
 */
package settings

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.controllers.CompanyController
import app.ui.binding.ButtonFooterBinding

internal class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ButtonFooterBinding.bind(view)

    fun bind(settingsItem: DetailItem) {
        binding.detailText.text = settingsItem.title
        binding.detailText.setTextColor(CompanyController.companyColor)
        binding.captionText.text = settingsItem.subtitle
        binding.actionButton.setOnClickListener(settingsItem.clickListener)
        // Visibility is set in both cases, so a recycled holder does not keep a previous item's
        // divider.
        binding.includedLayout.divider.visibility =
            if (settingsItem.showLowerDivider) View.VISIBLE else View.GONE
        itemView.setBackgroundColor(Color.WHITE)
    }
}
