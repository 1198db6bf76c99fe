/*
 * Shows a fixed list of notes as NoteViewHolder rows and reports taps to the listener. Each tap is
 * sent as a pair of the note and a flag: false for a tap on the row, true for a tap on the
 * holder's reply group.
 */
package app.notes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.notes.iNotesInfo
import com.syrero.bamboodata.models.files.FileInfo
import hiring.navigation.LayoutIds

class NotesAdapter(
    private val notes: List<iNotesInfo>,
    private val onFileClicked: (fileInfo: FileInfo) -> Unit,
    private val listener: (Pair<iNotesInfo, Boolean>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun onEditClicked(note: iNotesInfo, view: View) = listener(Pair(note, false))

    private fun onDeleteClicked(note: iNotesInfo,  view: View) = listener(Pair(note, true))

    override fun getItemCount(): Int {
        return notes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val note = notes[position]
        // Listeners are set on every bind because holders are recycled; each closure captures the
        // note for this position.
        holder.itemView.setOnClickListener { onEditClicked(note, it) }
        (holder as NoteViewHolder).replyGroup.setOnClickListener { onDeleteClicked(note, it)  }
        holder.bind9(note)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(
                    LayoutIds.commentItem,
                    parent,
                    false
                )
        return NoteViewHolder(view, onFileClicked)
    }
}
