/*
 * Binds a section_header row, drawing its label in CompanyController.companyColor. The adapter
 * uses the layout id as the view type.
 */
package candidate.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.SectionHeaderBinding
import com.syrero.bamboodata.controllers.CompanyController
import hiring.navigation.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = SectionHeaderBinding.bind(itemView)

    fun bindLabel(label: String?) {
        // A null label leaves the row's previous text and color untouched.
        if (label != null) {
            binding.titleLabel.setTextColor(CompanyController.companyColor)
            binding.titleLabel.text=label
        }
    }

    companion object {
        val iconResId = R.layout.section_header
        val fallbackIconResId = R.layout.section_header
    }
}
