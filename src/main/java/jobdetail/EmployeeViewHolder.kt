/*
 * Binds one employee row: name, job title and avatar come from an EmployeeInfo, and the divider is
 * shown or removed as the adapter asks.
 */
package jobdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarRowBinding
import app.extensions.loadImage
import com.syrero.bamboodata.models.EmployeeInfo
import hiring.navigation.LayoutIds

class EmployeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = AvatarRowBinding.bind(itemView)

    fun bind(employee: EmployeeInfo, showSeparator: Boolean) {
        binding.thirdText.text = employee.displayName
        binding.firstText.text = employee.jobTitle?.label
        binding.avatar.loadImage(employee.avatar)
        // GONE rather than INVISIBLE, so a row without a separator takes no divider space.
        binding.divider.visibility = if (showSeparator) View.VISIBLE else hiddenVisibility
    }

    companion object {

        const val hiddenVisibility = View.GONE
        val layoutRes = LayoutIds.employeeRow
        /**
         * The layout id doubles as the view type id the adapter switches on.
         */
        val viewType = layoutRes
    }
}
