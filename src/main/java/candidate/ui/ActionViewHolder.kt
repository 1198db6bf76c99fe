/*
 * Fills one attachment_row with a candidate field's label and value, and decides whether the
 * right-hand action area is shown. CandidateInfoAdapter calls bind for each INFO field and only
 * then attaches click listeners to the icons that are visible, so bind has to run before those
 * checks. A WEBSITE field turns its value into a tappable link, which opens the String stored
 * under the first actionValues entry.
 */
package candidate.ui

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.applicationdetail.CandidateFilter
import app.applicationdetail.CandidateInfoField
import app.binding.AttachmentRowBinding
import app.extensions.getColorCompat
import app.extensions.openUrl
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.stores.FeatureToggle
import hiring.navigation.R

class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = AttachmentRowBinding.bind(itemView)

    /**
     * Covers PHONE, MESSAGE and EMAIL. When the HiringInMain toggle is on, fields with these
     * actions show no action area at all.
     */
    fun isContactAction(type: CandidateFilter): Boolean {
        return when (type) {
            CandidateFilter.PHONE, CandidateFilter.MESSAGE, CandidateFilter.EMAIL -> true
            else -> false
        }
    }

    fun bind(candidateInfo: CandidateInfoField?) {
        // A null field changes nothing, so the row keeps whatever it showed before.
        candidateInfo?.apply {
            binding.titleText.text = label
            binding.subtitleText.text = value
            // Inside this block `this` is the action. Every branch sets rightContainer visibility,
            // so a reused row's action area always matches the current field.
            action?.apply {
                if(isContactAction(this)
                    && FeatureToggle.HiringInMain.isEnabled()
                ) {
                    binding.rightContainer.isVisible = false
                }
                else {
                    // icon is a drawable resource id resolved through the application context. A
                    // field with an action but no icon hides the whole action area.
                    icon?.let {
                        binding.rightContainer.isVisible = true
                        binding.actionIcon.setImage(BaseApplication.getContext().getDrawable(it))
                        binding.actionIcon.setImageTint(CompanyController.companyColor)

                        // The second icon shows only for PHONE. For example, PHONE with the toggle
                        // off shows both icons, while EMAIL shows only actionIcon. The adapter
                        // reports a tap on this icon as a MESSAGE action.
                        binding.iconView.isVisible = if (action == CandidateFilter.PHONE) true else false
                        binding.iconView.setImageTint(CompanyController.companyColor)
                    } ?: run {
                        binding.rightContainer.isVisible = false
                    }
                }
            } ?: run {
                binding.rightContainer.isVisible = false
            }

            // The else branch resets the color, the listener and clickability, because rows are
            // reused. A row that once held a website would otherwise still open a URL.
            if(action == CandidateFilter.WEBSITE) {
                binding.subtitleText.setTextColor(CompanyController.companyColor)
                binding.subtitleText.setOnClickListener {
                    actionValues?.let {
                        // Only the first actionValues pair is read. Its key must be "web_key" and
                        // its value a String, otherwise the tap does nothing. first() throws if
                        // the list is empty.
                        val (type, value) = it.first()
                        if(type == "web_key") {
                            val webKeyValue = value as? String?
                            webKeyValue?.let {
                                itemView.context.openUrl(it)
                            }
                        }
                    }
                }
            }
            else {
                binding.subtitleText.setTextColor(itemView.context.getColorCompat(R.color.default_text))
                binding.subtitleText.setOnClickListener(null)
                binding.subtitleText.isClickable = false
            }
        }
    }


    /**
     * Both ids name the same layout. The adapter uses iconResId as the view type and inflates
     * fallbackIconResId.
     */
    companion object {
        val iconResId = R.layout.attachment_row
        val fallbackIconResId = R.layout.attachment_row
    }
}
