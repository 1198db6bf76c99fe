/*
 * Shows a DescriptionItem's text, or hides the text view when there is nothing to show.
 */
package settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameTextBinding

internal class DescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = FrameTextBinding.bind(view)

    fun bind(settingsItem: DescriptionItem) {

        // Null and empty titles both hide the view; for example, "" becomes null through
        // takeUnless. Visibility is set on both paths, so a recycled row is reset.
        settingsItem.title?.takeUnless { it.isEmpty() }?.let { msg ->
            binding.textView.visibility = View.VISIBLE
            binding.textView.text = msg
        } ?: run {
            binding.textView.visibility = View.GONE
        }
    }
}
