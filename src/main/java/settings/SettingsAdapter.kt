/*
 * Feeds a list of SettingsItem rows to a RecyclerView. Each item class maps to a view type, each
 * type inflates a layout, and the item is handed to the matching holder's bind. RecyclerView calls
 * getItemViewType, then onCreateViewHolder with that type, then onBindViewHolder. These three
 * mappings must agree for a row to be bound. The list is only read by index here.
 */
package settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.LayoutIds2

class SettingsAdapter(private val items: List<SettingsItem>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type ids only need to be distinct. Type 1 is the fallback: ActionItem and any other
     * unlisted class reach it, and it creates an ActionViewHolder.
     */
    private val defaultViewType: Int = 1
    private val switchViewType: Int = 0
    private val detailViewType: Int = 2
    private val descriptionViewType: Int = 3
    private val buttonViewType: Int = 4

    override fun getItemCount(): Int = items.size


    /**
     * For example, a DetailItem yields 2, while an ActionItem, having no branch of its own, falls
     * to 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val itemViewType: Int = when (item) {
            is SettingsSwitchItem -> switchViewType
            is DetailItem -> detailViewType
            is DescriptionItem -> descriptionViewType
            is ButtonItem -> buttonViewType
            else -> defaultViewType
        }
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Because of the safe casts, a holder of the wrong class is skipped instead of throwing.
        // An item of a class with no branch is left unbound.
        when (item) {
            is SettingsSwitchItem -> (holder as? SwitchViewHolder)?.bind(item)
            is ActionItem -> (holder as? ActionViewHolder)?.bind(item)
            is DetailItem -> (holder as? DetailViewHolder)?.bind(item)
            is DescriptionItem -> (holder as? DescriptionViewHolder)?.bind(item)
            is ButtonItem -> (holder as? ButtonViewHolder)?.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each inflate passes false, so the RecyclerView attaches the row rather than the parent.
        when (viewType) {
            switchViewType -> return SwitchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.switchRow, parent, false)
            )
            detailViewType -> return DetailViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.button_footer, parent, false)
            )
            descriptionViewType -> return DescriptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.descriptionRow, parent, false)
            )
            buttonViewType -> return ButtonViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.buttonRow, parent, false)
            )

            else -> return ActionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds2.actionRow, parent, false)
            )

        }
    }
}
