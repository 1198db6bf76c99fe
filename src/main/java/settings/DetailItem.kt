/*
 * Settings item for a row with a title, a subtitle, an optional icon and a lower-divider flag; its
 * click listener runs onClick.
 */
package settings

import android.view.View

class DetailItem(
    val title: String,
    val subtitle: String,
    val showLowerDivider: Boolean,
    val iconResId: Int? = null,
    val onClick: () -> Unit
) : SettingsItem() {

    private fun handleClick(view: View) {
        onClick.invoke()
    }

    val clickListener =
        View.OnClickListener {
            handleClick(it)
        }
}
