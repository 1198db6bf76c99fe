/*
 * Shows one row for each FeatureToggle value, in the order values() returns them. Each row is
 * inflated from the linear_switch layout and filled by FeatureToggleViewHolder.bind2 with the
 * toggle's current enabled state.
 */
package app.ui.toggle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.stores.FeatureToggle

class FeatureToggleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return FeatureToggle.values().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes the same values() array whose size getItemCount reports, so it
        // stays in range.
        val featureToggle = FeatureToggle.values()[position]
        val isEnabled = featureToggle.isEnabled()
        // A holder of any other type is left unbound.
        if (holder is FeatureToggleViewHolder) {
            holder.bind2(featureToggle, isEnabled)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        // Inflation uses attachToRoot false because RecyclerView attaches the row view itself.
        return FeatureToggleViewHolder(
            from.inflate(
                LayoutIds2.linear_switch, parent, false))
    }
}
