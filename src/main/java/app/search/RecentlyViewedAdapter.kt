/*
 * Lists recently viewed items under a fixed title row. Position 0 is the title, and every later
 * position maps to items[position - 1]. That item is shown as an application row when it has an
 * application and as a job row otherwise. Tapping a row hands the item to the listener.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.TitleViewHolder
import com.syrero.bamboodata.models.ats.RecentlyViewedItem

class RecentlyViewedAdapter(
    recentlyViewedResponse: List<RecentlyViewedItem>,
    private val listener: (RecentlyViewedItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<RecentlyViewedItem> = recentlyViewedResponse

    /**
     * Both click handlers pass the whole RecentlyViewedItem to the listener, whichever kind of row
     * was tapped.
     */
    private fun dispatchClickApplication(item: RecentlyViewedItem, view: View) {
        listener(item)
    }

    private fun dispatchClickJob(item: RecentlyViewedItem, view: View) {
        listener(item)
    }

    // One extra row for the title header at position 0.
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // TitleViewHolder.marginDimen serves as the title's view type and is matched again in
            // onCreateViewHolder.
            return TitleViewHolder.marginDimen
        } else {
            // The header shifts indexes by one, so position 3 reads items[2].
            if (items[position - 1].application != null) {
                return ApplicationViewHolder.viewType
            } else {
                // Any item without an application becomes a job row, so such items must carry a
                // non-null job for the bind below.
                return JobViewHolder.viewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ApplicationViewHolder) {
            val item = items[position - 1]
            // The assertion relies on getItemViewType picking this holder only for items whose
            // application is non-null.
            holder.bindApplication(item.application!!)
            holder.itemView.setOnClickListener { view: View ->
                dispatchClickApplication(
                    item,
                    view
                )
            }
        } else if (holder is TitleViewHolder) {
            holder.bindTitle("Recently Viewed")
        } else if (holder is JobViewHolder) {
            val item = items[position - 1]
            holder.bindJob(item.job!!)
            holder.itemView.setOnClickListener { view:View -> dispatchClickJob(item, view) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TitleViewHolder.marginDimen) {
            TitleViewHolder(
                inflater.inflate(
                    TitleViewHolder.defaultMargin, parent, false
                )
            )
        } else if (viewType == ApplicationViewHolder.viewType) {

            ApplicationViewHolder(
                inflater.inflate(
                    ApplicationViewHolder.layoutRes, parent, false
                )
            )
        } else {
            // Every view type other than the title and application types gets a job holder.
            JobViewHolder(
                inflater.inflate(
                    JobViewHolder.layoutRes, parent, false
                )
            )
        }
    }
}
