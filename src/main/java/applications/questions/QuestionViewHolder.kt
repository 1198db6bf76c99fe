/*
 * Fills one recycled detail-section row with a question and its answer: a coloured number, the
 * question label, and either the answer label or clickable attachment rows. It also sets an
 * archived or revised status line. bind first clears what a previous entry left in the row, then
 * builds the attachments, then calls bindArchiveStatus. bindArchiveStatus sets detailLabel and
 * summaryText, which its tap listener reads later to rewrite the status text.
 */
package applications.questions

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics2.DateFormats
import app.binding.DetailSectionBinding
import app.extensions.setSpanColor

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.ats.QuestionAndAnswerInfo
import com.syrero.bamboodata.models.files.FileInfo

import hiring.navigation.IconRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class QuestionViewHolder(itemView: View,
                         private val onFileClickedHandler: (fileInfo: FileInfo) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val binding = DetailSectionBinding.bind(itemView)
    private var detailLabel: String? = null
    private var summaryText: String? = null
    /**
     * Created once per holder and reused for every date formatted by this row.
     */
    private val dateFormat = DateFormats.displayDateFormat()

    companion object {
        val layoutId = LayoutIds.questionAnswerItem
    }

    private fun addAttachments(attachments: List<FileInfo>) {
        binding.layout.visibility = View.VISIBLE
        // Each attachment becomes one horizontal row, holding the file icon and then the clickable
        // label, appended to binding.layout in list order.
        attachments.map {
            val attachmentRow = createAttachmentRow()
            val fileLink = createFileLink(it)
            attachmentRow.apply {
                addView(createFileIcon(it))
                addView(fileLink)
                binding.layout.addView(this)
            }
        }
    }

    private fun createAttachmentRow(): LinearLayout {
        return LinearLayout(itemView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The 5 dp vertical margin is converted with the system density; at density 2.0
                // that gives 10 px above and below.
                val density = Resources.getSystem().displayMetrics.density
                val margins =(5 * density).toInt()
                setMargins(0, margins, 0, margins)
            }
        }
    }

    private fun createFileLink(fileInfo: FileInfo) : TextView {
        return TextView(itemView.context).apply {
            text = fileInfo.label
            setTextColor(CompanyController.companyColor)
            textSize = 16f
            // The click passes this row's own FileInfo to the handler supplied by the adapter.
            setOnClickListener { onFileClickedHandler(fileInfo) }
        }
    }

    private fun createFileIcon(fileInfo: FileInfo) : ImageView {
        return ImageView(itemView.context).apply {
            setImageResource(FileInfo.iconResourceForExt(fileInfo.ext))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Right margin only, in pixels, separating the icon from the label that follows
                // it.
                val imageMargin = 12
                setMargins(0, 0, imageMargin, 0)
            }
        }
    }

    private fun bindArchiveStatus(questionAnswer: QuestionAndAnswerInfo) {
        // Compared with true because the flag is nullable; null counts as not archived. Archived
        // status takes precedence over revisions.
        if (questionAnswer.isArchived == true) {
            binding.icon.setImage(IconRes.archived)
            detailLabel = BaseApplication.getContext().getString(StringResources.archivedDetail)
            val archivedDate = questionAnswer.archivedDate
            // With an archived date and an edited date, the summary uses
            // archivedWithEditDate(edit, archival). With only an archived date it uses
            // archivedOnDate. With no archived date it uses the generic archivedSummary.
            summaryText = if (archivedDate != null) {
                val archivalDateStr = dateFormat.format(archivedDate)
                questionAnswer.editedDate?.let {
                    BaseApplication.getContext().getString(StringResources.archivedWithEditDate, dateFormat.format(it), archivalDateStr)
                } ?: BaseApplication.getContext().getString(StringResources.archivedOnDate, archivalDateStr)
            } else {
                BaseApplication.getContext().getString(StringResources.archivedSummary)
            }
            binding.group.visibility = View.VISIBLE
        } else if (questionAnswer.hasRevisions == true) {
            binding.icon.setImage(IconRes.revised)
            // When a revision end date exists, the summary includes it, plus the edit date if
            // present, and the detail label names the end date. Otherwise both fall back to
            // generic revised strings.
            questionAnswer.editedEndDate?.let {

                val revisionEndDateStr = dateFormat.format(it)
                questionAnswer.editedDate?.let {
                    summaryText = BaseApplication.getContext().getString(StringResources.revisedWithEditDate, dateFormat.format(it), revisionEndDateStr)
                } ?: run {   summaryText = BaseApplication.getContext().getString(StringResources.revisedOnDate, revisionEndDateStr)}

                detailLabel = BaseApplication.getContext().getString(StringResources.revisedDetailOnDate, revisionEndDateStr)
            } ?: run {
                summaryText = BaseApplication.getContext().getString(StringResources.revisedSummary)
                detailLabel = BaseApplication.getContext().getString(StringResources.revisedDetail)
            }

            binding.group.visibility = View.VISIBLE
        } else {
            // Neither archived nor revised, so the status group is hidden.
            binding.group.visibility = View.GONE
        }

        // The summary text is composed on every bind, including when the group is hidden.
        val seeRevisionsStr = BaseApplication.getContext().getString(StringResources.seeDetails)

        binding.firstText.text = "$summaryText $seeRevisionsStr"
        binding.firstText.setSpanColor(seeRevisionsStr, CompanyController.companyColor)
        // Tapping the label replaces the highlighted link text with the detail label
        binding.firstText.setOnClickListener { binding.firstText.text = "$summaryText $detailLabel" }
    }

    fun bind(qaInfo: QuestionAndAnswerInfo, position: Int) {
        // Rows are recycled, so attachment views from the previous entry must be removed or they
        // would accumulate.
        binding.layout.removeAllViews()
        // Cleared because the title is only set on the no-attachments path below.
        binding.titleText.text = ""
        // The position arrives already 1-based from the adapter.
        binding.secondText.text = "$position."
        binding.secondText.setTextColor(CompanyController.companyColor)
        binding.thirdText.text = qaInfo.question?.label
        // Any non-null attachments list takes this path, even an empty one, leaving the title
        // blank. The answer label is shown only when attachments is null.
        qaInfo.answer?.attachments?.let {
            addAttachments(it)
        } ?: run {
            binding.titleText.text = qaInfo.answer?.label
        }

        bindArchiveStatus(qaInfo)
    }
}
