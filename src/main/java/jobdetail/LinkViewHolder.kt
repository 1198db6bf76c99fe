/*
 * Shows a job posting link row. Tapping opens the link, and a long press copies it to the
 * clipboard and swaps the title for a copied message. bind resets the title and both listeners on
 * every call, because a recycled holder may still carry an earlier row's state.
 */
package jobdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyStateBinding
import app.extensions.fadeTo
import app.extensions.openUrl
import com.syrero.bamboodata.controllers.CompanyController
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources

class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = EmptyStateBinding.bind(itemView)

    /**
     * Captured from the inflated layout so bind can restore it after copyLink has replaced the
     * title.
     */
    private val defaultTitle: CharSequence = binding.titleText.text

    companion object {

        const val hiddenVisibility = View.GONE
        val layoutRes = LayoutIds.linkRow
        val viewType = layoutRes
    }

    private fun copyLink(link: String) {
        binding.titleText.text = itemView.context.getString(StringResources.copiedLink)
        // Fades the message toward 0 and, once that finishes, back toward 1.
        binding.messageText.fadeTo(0f, 0.1f) {
            binding.messageText.fadeTo(1f, 0.2f)
        }
        val clipboard =
            itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Job Link", link)
        clipboard.setPrimaryClip(clip)
    }

    fun bind(link: String?) {
        if (link != null) {
            binding.messageText.text = link
            binding.titleText.text = defaultTitle
            itemView.setOnClickListener { view -> openLink(view, link) }
            itemView.setOnLongClickListener { view -> copyLinkOnLongClick(view, link) }
        } else {
            binding.messageText.text = itemView.context.getString(StringResources.noLink)
            // The listeners are cleared so a recycled row does not act on an earlier link.
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            binding.titleText.text = ""
        }
        // The company colour is applied in both branches.
        binding.messageText.setTextColor(CompanyController.companyColor)
        binding.iconView.setImageTint(CompanyController.companyColor)
    }

    private fun openLink(view: View?, link: String) {
        itemView.context.openUrl(link)
    }

    private fun copyLinkOnLongClick(view: View?, link: String): Boolean {
        copyLink(link)
        // Returning true consumes the long press.
        return true
    }
}
