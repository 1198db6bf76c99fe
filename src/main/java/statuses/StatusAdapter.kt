/*
 * Shows a flat list of status rows built elsewhere, choosing a header or option layout for each
 * row by its isHeader flag. Option rows show a check tinted in the company colour only for the
 * current status, and they hand the tapped option's id to the callback.
 */
package statuses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.SectionHeaderBinding
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.StatusListConfiguration
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import hiring.navigation.IconRes
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds

/**
 * Header rows name an option group; option rows show a status, checked when it is the current
 * one. Tapping an option other than the current one reports its id.
 */
class StatusAdapter(
    private val statusList: List<StatusListConfiguration>,
    private val currentStatusId: Int?,
    private val onStatusSelected: (Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SectionHeaderBinding.bind(itemView)
    }

    private class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(IdRes.status_label)
        val check: VectorImageView = itemView.findViewById(IdRes.status_check)
        val separator: View = itemView.findViewById(IdRes.status_separator)
    }

    override fun getItemCount(): Int = statusList.size

    /**
     * The layout resource is used as the view type, so onCreateViewHolder can inflate viewType
     * directly and choose the holder by comparing it with the header layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (statusList[position].isHeader) LayoutIds.section_header else LayoutIds.status_option_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == LayoutIds.section_header) HeaderViewHolder(view) else OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = statusList[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.binding.titleLabel.text = item.headerLabel
            }
            is OptionViewHolder -> {
                val optionId = item.option?.id
                // A missing option id never counts as current, even when currentStatusId is also
                // null. Without that check, a row with no option would show as checked.
                val isCurrent = optionId != null && optionId == currentStatusId
                holder.label.text = item.option?.label
                // INVISIBLE rather than GONE keeps the check's space in the layout for rows that
                // are not current.
                holder.check.visibility = if (isCurrent) View.VISIBLE else View.INVISIBLE
                // Tint and image are set only for the current row, because other rows hide the
                // check anyway.
                if (isCurrent) {
                    holder.check.setImageTint(CompanyController.companyColor)
                    holder.check.setImage(IconRes.SELECTED)
                }
                holder.separator.visibility = if (item.showSeparator) View.VISIBLE else View.GONE
                // The listener is attached again on each bind and captures this row's isCurrent
                // and optionId. A recycled view therefore reports only the row it shows now.
                holder.itemView.setOnClickListener {
                    // The id passed is null when the row has no option.
                    if (!isCurrent) onStatusSelected(optionId)
                }
            }
        }
    }
}
