/*
 * Binds one application to an avatar row, showing the applicant name, the job title, the status
 * label and the avatar image.
 */
package app.search

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarRowBinding
import app.extensions.loadImage
import com.syrero.bamboodata.models.ats.Application
import hiring.navigation.LayoutIds

class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: AvatarRowBinding = AvatarRowBinding.bind(itemView)

    fun bindApplication(application: Application) {
        // If there is no applicant, the method returns before it changes any view.
        val applicant = application.applicant ?: return
        binding.thirdText.text = applicant.displayName
        // Each secondary line is hidden when its value is null, so a missing job title or status
        // leaves no blank gap in the row.
        binding.firstText.visibility = if (application.job?.title != null) View.VISIBLE else View.GONE
        binding.firstText.text = application.job?.title?.label

        binding.secondText.visibility = if (application.status?.label != null) View.VISIBLE else View.GONE
        binding.secondText.text = application.status?.label

        binding.avatar.loadImage(applicant.avatar)
    }


    companion object {
        // The layout id doubles as the view type.
        @get:LayoutRes
        val viewType: Int = LayoutIds.applicationRow

        /**
         * Adapters inflate this layout in onCreateViewHolder for the matching viewType.
         */
        @get:LayoutRes
        val layoutRes: Int = viewType
    }
}
