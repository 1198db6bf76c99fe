/*
 * Renders a flat list mixing section headers and selectable options. getItemViewType picks the
 * type by item class, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the holder back by the same test, so the three must stay in step. The adapter keeps no selection
 * of its own: the check mark comes from isChecked at bind time and a tap goes to the item's
 * onClick, so a changed selection shows only once rows are bound again.
 */
package com.syrero.bamboodata.sharedFunctionality.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.controllers.CompanyController
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds

/**
 * Shows headers and options; tapping an option hands the tap to the option.
 */
class FilterListAdapter(private val items: List<FilterListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Anything not a header gets an option row; a FilterListItem that is neither kind is then left
     * unbound by onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is FilterHeaderItem) HEADER else OPTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderViewHolder(inflater.inflate(LayoutIds.filter_header_item, parent, false))
        } else {
            OptionViewHolder(inflater.inflate(LayoutIds.filter_option_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is FilterHeaderItem -> (holder as HeaderViewHolder).bind(item)
            is FilterGroupItem -> (holder as OptionViewHolder).bind(item)
        }
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(IdRes.filterHeaderTitle)

        fun bind(item: FilterHeaderItem) {
            title.text = item.title
        }
    }

    private class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val label: TextView = view.findViewById(IdRes.filterOptionLabel)
        private val check: ImageView = view.findViewById(IdRes.filterOptionCheck)

        fun bind(item: FilterGroupItem) {
            label.text = item.displayLabel()
            check.setColorFilter(CompanyController.companyColor)
            // INVISIBLE rather than GONE keeps the check's space, so labels line up whether or not
            // a row is checked.
            check.visibility = if (item.isChecked()) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener { item.onClick() }
        }
    }

    private companion object {
        const val HEADER = 0
        const val OPTION = 1
    }
}
