/*
 * Binds a SettingsSwitchItem: the switch starts at the provider's value, shows the title and
 * reports changes to the item's listener. The item gets a handler for setting the switch later.
 */
package settings

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SwitchRowBinding

internal class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = SwitchRowBinding.bind(view)

    fun bind(settingsItem: SettingsSwitchItem) {
        // The state is set before this item's listener is attached, so setting the initial value
        // does not report to it.
        binding.toggleSwitch.isChecked = settingsItem.stateProvider.invoke()
        binding.toggleSwitch.text = settingsItem.title
        binding.toggleSwitch.setOnCheckedChangeListener(settingsItem.listener)
        // lets the item push later state changes back into the switch
        settingsItem.changeHandler = { isChecked ->
            binding.toggleSwitch.isChecked = isChecked
        }
        settingsItem.suppressListener = true
        itemView.setBackgroundColor(Color.WHITE)
    }
}
