/*
 * Shows a flat list of search results. String entries act as section titles, Application entries
 * become application rows and JobInfo entries become job rows. Unlike the recently viewed list, no
 * header is added, so each position maps straight to an item. The row type is chosen from the
 * item's runtime class, and tapping a row passes the raw item to the listener.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.TitleViewHolder
import com.syrero.bamboodata.models.ats.Application
import com.syrero.bamboodata.models.ats.JobInfo

class SearchResultsAdapter(
    searchResponse: List<Any>,
    private val listener: (Any) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<Any> = searchResponse

    private fun dispatchClickApplication(item: Any, view: View) {
        listener(item)
    }

    private fun dispatchClickJob(item: Any, view: View) {
        listener(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Strings are section titles; other items are applications or jobs.
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is String) {
            return TitleViewHolder.marginDimen
        } else if (item is Application) {
            return ApplicationViewHolder.viewType
        } else if (item is JobInfo) {
            return JobViewHolder.viewType
        } else {
            // Other types get -1. onCreateViewHolder then builds a job holder and onBindViewHolder
            // casts the item to JobInfo, so the list should hold only the three supported types.
            return -1
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is TitleViewHolder) {
            // Each cast relies on getItemViewType having picked the holder from this same item's
            // type.
            holder.bindTitle(item as String)
        } else if (holder is ApplicationViewHolder) {
            holder.bindApplication(item as Application)
            // The listener receives the Application itself, or the JobInfo for job rows, so
            // callers must check the type.
            holder.itemView.setOnClickListener { view: View ->
                dispatchClickApplication(
                    item,
                    view
                )
            }
        } else if (holder is JobViewHolder) {
            holder.bindJob(item as JobInfo)
            holder.itemView.setOnClickListener { view:View-> dispatchClickJob(item, view) }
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
            JobViewHolder(
                inflater.inflate(
                    JobViewHolder.layoutRes, parent, false
                )
            )
        }
    }
}
