package app.ui.holder

import hiring.navigation.LayoutIds

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.syrero.bamboodata.controllers.CompanyController

import app.binding.SectionHeaderBinding

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val marginDimen = LayoutIds.sectionHeader
        /**
         * Both return the same value, because defaultMargin is just marginDimen.
         */
        val defaultMargin = marginDimen
    }

    private val binding = SectionHeaderBinding.bind(itemView)

    /**
     * Binds the title, its company color and the divider visibility to the view holder.
     *
     * @param title The string to display as a title.
     * @param showExpandedMargin If set to true, the divider is shown; otherwise it is hidden.
     */
    fun bindTitle(title: String, showExpandedMargin: Boolean = false) {
        // Only the divider is toggled here. GONE also removes its space, and the default false
        // hides it.
        binding.divider.visibility = if (showExpandedMargin) View.VISIBLE else View.GONE
        binding.titleLabel.text = title
        // The color is read on every bind, so recycled rows pick up the current company color.
        binding.titleLabel.setTextColor(CompanyController.companyColor)
    }
}
