/*
 * Shows a fixed list of applications, with each row built from ApplicationViewHolder's layout and
 * bound by position.
 */
package app.candidates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.Application

class DuplicateCandidateAdapter(
    applicationList: List<Application>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is kept as passed in, and no method here calls a notify method, so later changes to
     * it are not signalled to RecyclerView.
     */
    private val applications = applicationList

    override fun getItemCount(): Int {
        return applications.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = applications[position]
        (holder as ApplicationViewHolder).bindApplication(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ApplicationViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ApplicationViewHolder.getLayout(),
                parent,
                false
            )
        )
    }

}
