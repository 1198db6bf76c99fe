/*
 * Binds an ActionItem into a row: the title gets the company color, the item's listener goes on
 * the action button rather than the whole row, and the background is white.
 */
package settings

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.controllers.CompanyController
import app.ui.binding.ButtonTextBinding

internal class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ButtonTextBinding.bind(view)

    fun bind(settingsItem: ActionItem) {
        binding.textView.text = settingsItem.title
        binding.textView.setTextColor(CompanyController.companyColor)
        binding.actionButton.setOnClickListener(settingsItem.clickListener)
        itemView.setBackgroundColor(Color.WHITE)
    }
}
