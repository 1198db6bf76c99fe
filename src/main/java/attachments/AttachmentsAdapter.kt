/*
 * Binds a fixed array of FileInfo to rows inflated from the icon_two_label layout; the adapter
 * never changes the array, so count and positions stay stable. Each holder creates its binding
 * once and reuses it on every bind.
 */
package attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.IconTwoLabelBinding
import com.syrero.bamboodata.models.files.FileInfo
import hiring.navigation.LayoutIds

/**
 * One row per attachment: file type icon, file name and type. Tapping a row reports its file.
 */
class AttachmentsAdapter(
        private val attachments: Array<FileInfo>,
        private val onFileClicked: (fileInfo: FileInfo) -> Unit
) : RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>() {

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = IconTwoLabelBinding.bind(itemView)

        fun bind(fileInfo: FileInfo) {
            binding.icon.setImage(FileInfo.iconResourceForExt(fileInfo.ext))
            binding.firstText.text = fileInfo.getFilename()
            binding.secondText.text = FileInfo.fileExtensionName(fileInfo.ext)
        }
    }

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val fileInfo = attachments[position]
        holder.bind(fileInfo)
        // Set on every bind, so a recycled row reports the file it shows now, not its earlier one.
        holder.itemView.setOnClickListener { onFileClicked(fileInfo) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.icon_two_label, parent, false)
        return AttachmentViewHolder(view)
    }
}
