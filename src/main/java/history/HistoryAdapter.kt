package history

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.history.HistoryViewHolder
import com.syrero.bamboodata.models.ats.notes.HistoryWrapper
import hiring.navigation.LayoutIds

/**
 * One row per history event, first to last; the first row gets top padding and the last row no
 * divider.
 */
class HistoryAdapter(
    private val items: List<HistoryWrapper>,
    private val applicantName: String?
) : RecyclerView.Adapter<HistoryViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.history_item, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(items[position], position == items.lastIndex, applicantName, position == 0)
    }
}
