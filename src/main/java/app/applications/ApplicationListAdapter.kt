/*
 * Shows applications in a RecyclerView: each row comes from one layout filled by
 * ApplicationViewHolder, a tap passes that row's Application to the listener, and addApplications
 * appends more items.
 */
package app.applications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.Application
import hiring.navigation.LayoutIds

class ApplicationListAdapter(
    private val applicationList: MutableList<Application>,
    private val listener: (Application) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return applicationList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // The listener is reset on every bind so a recycled row reports its current item; the cast
        // holds because onCreateViewHolder only builds ApplicationViewHolder.
        val applicationInfo = applicationList[position]
        (holder as ApplicationViewHolder).apply {
            itemView.setOnClickListener { listener.invoke(applicationInfo) }
            bind(applicationInfo)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(LayoutIds.avatar_rating, parent, false)
        return ApplicationViewHolder(v)
    }

    fun addApplications(listItems: List<Application>) {
        val addedCount = listItems.size
        // New items go to the end; only the added range is announced.
        applicationList.addAll(listItems)
        // For 5 items plus 3 added, size is 8, so the range starts at 8 - 3 = 5 with count 3.
        notifyItemRangeInserted(applicationList.size - addedCount, addedCount)
    }
}
