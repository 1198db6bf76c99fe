/*
 * Settings item holding only a click callback, wrapped as a View click listener.
 */
package settings

import android.view.View

class ButtonItem(val onClick: () -> Unit) : SettingsItem() {

    private fun handleClick(view: View) {
        onClick.invoke()
    }

    val clickListener =
        View.OnClickListener {
            handleClick(it)
        }
}
