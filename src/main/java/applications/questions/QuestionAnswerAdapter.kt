/*
 * Shows an array of question-and-answer entries as a RecyclerView list, each row bound by a
 * QuestionViewHolder with a 1-based number. File taps inside rows go to the handler given to the
 * adapter.
 */
package applications.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syrero.bamboodata.models.ats.QuestionAndAnswerInfo
import com.syrero.bamboodata.models.files.FileInfo

class QuestionAnswerAdapter(
        private val qaList: Array<QuestionAndAnswerInfo>,
        private val onFileClickedHandler: (fileInfo: FileInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = qaList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionViewHolder).apply {
            qaList[position].let {
                // Incomplete entries keep their slot but are hidden and not rebound, so numbers
                // follow list positions: index 2 shows "3." even when an earlier entry is hidden.
                itemView.visibility = if (it.isComplete()) View.VISIBLE else View.INVISIBLE
                if (it.isComplete()) bind(it, position + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return QuestionViewHolder(inflater.inflate(QuestionViewHolder.layoutId, parent, false), onFileClickedHandler)
    }
}
