/*
 * Settings item with a title; its View click listener just runs the onClick callback.
 */
package settings

import android.view.View

class ActionItem(val title: String, val onClick: () -> Unit) : SettingsItem() {

    private fun handleClick(view: View) {
        onClick.invoke()
    }

    val clickListener =
        View.OnClickListener {
            handleClick(it)
        }
}
