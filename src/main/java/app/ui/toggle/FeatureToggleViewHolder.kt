/*
 * Fills one feature toggle row with the toggle's name, its default state, the switch's checked
 * state, and a label giving the backend level, coloured by comparing it with the company release
 * level. A click calls FeatureToggleManager.toggle and then refreshes only the backend label.
 */
package app.ui.toggle

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearSwitchBinding
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.FeatureToggle
import com.syrero.bamboodata.stores.FeatureToggleManager

class FeatureToggleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is created once per view and reused by every bind2 call on a recycled row.
     */
    private val binding: LinearSwitchBinding = LinearSwitchBinding.bind(view)
    private fun onToggleClicked(featureToggle: FeatureToggle, holder: FeatureToggleViewHolder, view: View) {
        FeatureToggleManager.toggle(featureToggle)
        holder.showBackendValue(featureToggle)
    }

    private fun showBackendValue(featureToggle: FeatureToggle) {
        val backendLevelForToggle =
            FeatureToggleManager.backendLevelForToggle(featureToggle)

        binding.name.text = "Backend value: ${backendLevelForToggle.displayString}"
        // Green when the release levelValue is at most the backend levelValue, red otherwise. For
        // example, 2 against 3 gives green, and 3 against 2 gives red.
        if (CompanyStore.releaseLevel.levelValue <= backendLevelForToggle.levelValue) {
            binding.name.setTextColor(Color.GREEN)
        } else {
            binding.name.setTextColor(Color.RED)
        }
    }

    fun bind2(featureToggle: FeatureToggle, isEnabled: Boolean) {
        val holder = this
        showBackendValue(featureToggle)
        binding.status.text = featureToggle.getToggleName()
        binding.subtitle.text = "Default: ${if (featureToggle.isEnabledByDefault()) "On" else "Off"}"
        binding.toggle.isChecked = isEnabled
        // The listener is replaced on each bind, so a recycled row toggles the feature it now
        // shows.
        binding.toggle.setOnClickListener {
            onToggleClicked(featureToggle, holder,  it)
        }
    }
}
