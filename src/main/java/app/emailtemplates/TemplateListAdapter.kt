/*
 * Shows email templates in a RecyclerView, inflating one item view per template and handing it to
 * a TemplateViewHolder. On bind, the template whose id equals templateId is marked selected.
 * Tapping an item passes that template's id to the listener. The adapter never changes templateId
 * itself.
 */
package app.emailtemplates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.models.ats.EmailInfoV1
import hiring.navigation.LayoutIds

class TemplateListAdapter(
    private val templates: List<EmailInfoV1>,
    private val templateId: Int?,
    private val listener: (Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passes on only the template's id, which is nullable, so the listener may receive null.
     */
    private fun onTemplateClick(template: EmailInfoV1, view: View) {
        listener(template.id)
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TemplateViewHolder).apply {
            val template = templates[position]
            // Recycled holders must not keep the highlight of a previous template
            setSelected(templateId != null && templateId == template.id)
            itemView.setOnClickListener {
                onTemplateClick(template, it)
            }
            // Must run after setSelected, because bindTemplate reads the selected flag to pick the
            // icon and title color.
            bindTemplate(template)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.templateItem, parent, false)
        return TemplateViewHolder(view)
    }
}
