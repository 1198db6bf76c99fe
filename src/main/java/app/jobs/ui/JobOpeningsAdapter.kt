/*
 * Feeds a fixed list of JobInfo items to a RecyclerView, inflating one row layout per holder and
 * filling each row through JobViewHolder. A tap on a row passes that row's JobInfo to the
 * listener.
 */
package app.jobs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.JobInfo
import hiring.navigation.LayoutIds

class JobOpeningsAdapter(
    private val jobOpenings: List<JobInfo>,
    private val listener: (JobInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = jobOpenings.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only JobViewHolder instances.
        val jobViewHolder = holder as JobViewHolder
        val jobInfo = jobOpenings[position]
        jobViewHolder.itemView.setOnClickListener { onItemClick(jobInfo) }
        jobViewHolder.bind(jobInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.jobOpeningRow, parent, false)
        return JobViewHolder(view)
    }

    private fun onItemClick(jobInfo: JobInfo) {
        listener.invoke(jobInfo)
    }
}
