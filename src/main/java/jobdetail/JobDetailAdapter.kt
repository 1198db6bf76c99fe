/*
 * Shows a flat list of mixed items (a posting URL, section headers and employees) and picks a row
 * holder by each item's runtime class. getItemViewType maps the class to an id, onCreateViewHolder
 * inflates the holder for that id, and onBindViewHolder casts the item at the position back to
 * what that holder expects.
 */
package jobdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.TitleViewHolder
import com.syrero.bamboodata.models.EmployeeInfo
import java.net.URL

class JobDetailAdapter(private val jobDetailList: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = jobDetailList.size

    override fun getItemViewType(position: Int): Int {
        // Items of any other class get -1, which onCreateViewHolder's else branch turns into an
        // EmployeeViewHolder.
        return when (jobDetailList[position]) {
            is URL -> LinkViewHolder.layoutRes
            is SectionHeader -> TitleViewHolder.marginDimen
            is EmployeeInfo -> EmployeeViewHolder.layoutRes
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is LinkViewHolder -> holder.bind(jobDetailList[position].toString())
            is TitleViewHolder -> {
                val sectionTitle = jobDetailList[position] as? SectionHeader
                // An item that is not a SectionHeader gets an empty title and no extra padding.
                holder.bindTitle(sectionTitle?.title ?: "", sectionTitle?.includeExtraPadding == true)
            }
            is EmployeeViewHolder -> {
                // With a published posting the list starts with the link and the Hiring Lead
                // header, so position 2 is then the hiring lead.
                if (position == 2) // The item at position 2 is bound without a separator
                    holder.bind(jobDetailList[position] as EmployeeInfo, false)
                else
                    holder.bind(jobDetailList[position] as EmployeeInfo, true)

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            TitleViewHolder.marginDimen -> {
                val view = inflater.inflate(TitleViewHolder.defaultMargin, parent, false)
                holder = TitleViewHolder(view)
            }
            LinkViewHolder.layoutRes -> {
                val view = inflater.inflate(LinkViewHolder.viewType, parent, false)
                holder = LinkViewHolder(view)
            }
            else -> {
                // Covers the employee type and every unknown id.
                val view =
                    inflater.inflate(EmployeeViewHolder.viewType, parent, false)
                holder = EmployeeViewHolder(view)
            }
        }
        return holder
    }
}
