/*
 * Shows a fixed list of CandidateInfoField rows in three layouts chosen by field type: INFO as
 * action rows, DRILL as info rows and HEADER as section headers. getItemViewType returns a layout
 * id, and onCreateViewHolder maps that id back to a holder. onBindViewHolder fills the row and
 * forwards taps to listener along with the field. The list is only read by position, never
 * changed.
 */
package candidate.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.applicationdetail.CandidateInfoField
import app.applicationdetail.CandidateInfoType
import app.applicationdetail.CandidateFilter

class CandidateInfoAdapter(
    private val fields: List<CandidateInfoField>,
    private val listener: (CandidateInfoField) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Listeners are attached after bind because whether they are attached depends on the
        // visibility that bind has just set.
        if (holder is ActionViewHolder) {

            holder.bind(fields[position])
            // Only fields with an action get tap handling on their icons.
            if (fields[position].action != null) {
                if (holder.binding.actionIcon.visibility == View.VISIBLE) {
                    holder.binding.actionIcon.setOnClickListener {
                        // The lambda reads fields at the position this row was bound with.
                        listener(fields[position])
                    }
                }
                if (holder.binding.iconView.visibility == View.VISIBLE) {
                    holder.binding.iconView.setOnClickListener {
                        // Passes a copy so the bound item keeps its own action
                        val itemToPass = fields[position].copy()
                        // With this, a PHONE row can start either a call or a message through the
                        // same listener.
                        itemToPass.action = CandidateFilter.MESSAGE
                        listener(itemToPass)
                    }
                }
            }
        }
        else if (holder is InfoViewHolder) {
            holder.bind(fields[position])
            // DRILL rows are tappable across the whole row, not just on an icon.
            holder.itemView.setOnClickListener {
                listener(fields[position])
            }
        }
        else if (holder is HeaderViewHolder) {
            holder.bindLabel(fields[position].label)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than the two matched ids falls through to a header row.
        return when (viewType) {
            ActionViewHolder.iconResId -> {
                val view = layoutInflater.inflate(ActionViewHolder.fallbackIconResId, parent, false)
                ActionViewHolder(view)
            }
            InfoViewHolder.iconResId -> {
                val view = layoutInflater.inflate(InfoViewHolder.fallbackIconResId, parent, false)
                InfoViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(HeaderViewHolder.fallbackIconResId, parent, false)
                HeaderViewHolder(view)
            }
        }
    }

    /**
     * The when covers every CandidateInfoType without an else, so a new type must be added here.
     * For example, a DRILL field maps to the icon_two_label id and then to InfoViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (fields[position].type) {
            CandidateInfoType.INFO -> {
                ActionViewHolder.iconResId
            }
            CandidateInfoType.DRILL -> {
                InfoViewHolder.iconResId
            }
            CandidateInfoType.HEADER -> {
                HeaderViewHolder.iconResId
            }
        }
    }
}
