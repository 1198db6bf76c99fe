/*
 * Shows a fixed list of applications in a RecyclerView, inflating one row layout per item and
 * binding it through ApplicationViewHolder.
 */
package app.applications2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.Application

class ApplicationListAdapter(private val applications: List<Application>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = applications.size
    /**
     * The cast relies on onCreateViewHolder, which only ever builds ApplicationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ApplicationViewHolder).bind(applications[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(ApplicationViewHolder.layoutRes(), parent, false)
        return ApplicationViewHolder(view)
    }
}
