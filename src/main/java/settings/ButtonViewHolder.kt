/*
 * Binds a ButtonItem by making the whole row clickable with its listener and painting it white.
 */
package settings

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(settingsItem: ButtonItem) {
        itemView.setOnClickListener(settingsItem.clickListener)
        itemView.setBackgroundColor(Color.WHITE)
    }
}
