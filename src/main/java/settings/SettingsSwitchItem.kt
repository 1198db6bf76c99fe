/*
 * Backs a view-based SwitchCompat toggle: listener recolours thumb and track on every checked
 * change, then reports it only if suppressListener is set. dispatchChecked runs changeHandler with
 * the flag cleared and leaves it set afterwards.
 */
package settings

import android.graphics.Color
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.extensions.setTintColor
import app.extensions.withAlpha
import com.syrero.bamboodata.controllers.CompanyController

class SettingsSwitchItem(
    val title: String,
    val stateProvider: () -> Boolean,
    val changeListener: (Boolean, SettingsSwitchItem) -> Unit
) : SettingsItem() {
    // Checked changes coming from the switch reach changeListener only while this is true.
    var suppressListener = false
    /**
     * Does nothing by default, so dispatchChecked only switches the flag until a handler is
     * assigned.
     */
    var changeHandler: (Boolean) -> Unit = {}

    val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        tintSwitch(this, buttonView, isChecked)
    }

    // Applies a state set from code without reporting it back to changeListener.
    fun dispatchChecked(checked: Boolean) {
        suppressListener = false
        changeHandler(checked)
        // Until dispatchChecked has run once, the flag stays false, so earlier switch changes are
        // recoloured but never reported.
        suppressListener = true
    }

    private fun tintSwitch(item: SettingsSwitchItem, buttonView: CompoundButton, isChecked: Boolean) {
        // Throws ClassCastException if listener is attached to a button that is not a
        // SwitchCompat.
        val switchCompat = buttonView as SwitchCompat
        val currentColor = if (isChecked) CompanyController.companyColor else Color.parseColor("#f1f1f1")
        switchCompat.thumbDrawable.setTintColor(currentColor)
        switchCompat.trackDrawable.setTintColor(
            if (isChecked) CompanyController.companyColor.withAlpha(0.5) else Color.parseColor("#42221f1f")
        )

        if (item.suppressListener) {
            item.changeListener(isChecked, item)
        }
    }
}
