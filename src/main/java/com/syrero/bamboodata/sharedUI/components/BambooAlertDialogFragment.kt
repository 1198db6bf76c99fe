/*
 * Builds a dialog fragment with an optional title, subtitle, tinted icon, a submit button, an
 * optional link button, an optional footer button and an optional date row. `create` puts the text
 * and icon values into the arguments bundle, and `onCreate` reads them back into fields. The
 * setters fill plain fields with button titles and callbacks, and `onViewCreated` reads all of
 * these once to set up the binding. When the date row is shown, its button opens a
 * `DatePickerDialog`. The picked date is stored in `selectedDate`, the row is rebound, and the
 * submit button passes that date to `dateSelectedListener` instead of running `primaryAction`.
 */
package com.syrero.bamboodata.sharedUI.components

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import app.extensions.addDays
import app.extensions.formatAsDate
import app.extensions.getDrawableResource
import app.extensions.viewBoundLazy
import app.ui.binding.RowWithButtonsBinding
import app.ui.row.RowConfig
import app.ui.row.RowConfig2
import app.ui.row.ViewConfig
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.LayoutIds2
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.StyleIds
import com.syrero.bamboodata.controllers.CompanyController
import java.util.Calendar

class BambooAlertDialogFragment : DialogFragment() {
    /**
     * Binds to the view already inflated in `onCreateView`, so it must not be used before the view
     * exists, or `requireView()` throws.
     */
    private val binding by viewBoundLazy { RowWithButtonsBinding.bind(requireView()) }

    private var title: String? = null
    private var subtitle: String? = null
    private var iconResId: Int? = null
    private var hasTwoLineMax: Boolean = false
    private var showDateRow: Boolean = false
    /**
     * Starts at the current moment and is replaced by each date picked. It seeds the picker and is
     * shown, formatted, on the row's button.
     */
    private var selectedDate: Calendar = Calendar.getInstance()

    private var primaryTitle: String? = null
    private var primaryAction: (() -> Unit)? = null
    private var dateSelectedListener: ((Calendar) -> Unit)? = null

    private var secondaryTitle: String? = null
    private var secondaryAction: (() -> Unit)? = null

    private var linkTitle: String? = null
    private var linkAction: (() -> Unit)? = null

    private var footerTitle: String? = null
    private var footerAction: (() -> Unit)? = null

    private var iconTint: Int? = null

    // Invoked after the date picker has been opened from the date row
    var dismissAction: () -> Unit = {}
        private set

    companion object {

        /**
         * Only these values go into the bundle, and a null icon is stored as 0. `showDateRow` is
         * written as false here.
         */
        fun create(titleText: String?, subtitleText: String?, iconResId: Int?, hasTwoLineMax: Boolean): BambooAlertDialogFragment {
            val fragment = BambooAlertDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("title", titleText)
                putString("subtitle", subtitleText)
                putInt("iconResId", iconResId ?: 0)
                putBoolean("hasTwoLineMax", hasTwoLineMax)
                putBoolean("showDateRow", false)
            }
            return fragment
        }
    }

    /**
     * Must be called before the view is created, because `onViewCreated` is the only place that
     * reads the title and action.
     */
    fun setPrimary(title: String, completion: () -> Unit) {
        primaryTitle = title
        primaryAction = completion
    }

    fun setFooter(title: String, completion: () -> Unit) {
        footerTitle = title
        footerAction = completion
    }

    fun setIconTint(@ColorInt color: Int) {
        iconTint = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in `onCreate` so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, StyleIds.styleSecond)

        arguments?.let {
            title = it.getString("title")
            subtitle = it.getString("subtitle")
            // `getInt` returns 0 for a missing key, so once arguments exist this field is never
            // null and a null icon arrives as 0.
            iconResId = it.getInt("iconResId")
            hasTwoLineMax = it.getBoolean("hasTwoLineMax")
            showDateRow = it.getBoolean("showDateRow")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds2.bambooAlertDialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing title hides the view rather than leaving empty text. The subtitle below works
        // the same way.
        title?.let { title ->
            binding.title.text = title
        } ?: run {
            binding.title.visibility = View.GONE
        }

        subtitle?.let { subtitle ->
            binding.subtitle.text = subtitle
        } ?: run {
            binding.subtitle.visibility = View.GONE
        }

        iconResId?.let { iconResId ->
            getDrawableResource(iconResId)?.let {
                binding.icon.setImage(it)
            }
        }

        iconTint?.let { iconTint ->
            binding.icon.setImageTint(iconTint)
        }

        with(binding) {
            submitButton.setButtonTitle(primaryTitle)
            submitButton.setOnClickListener {
                // With the date row shown, submit reports `selectedDate` and skips
                // `primaryAction`. If the chosen callback is unset, the click does nothing.
                if (showDateRow) {
                    dateSelectedListener?.invoke(selectedDate)
                } else {
                    primaryAction?.invoke()
                }
            }

            secondaryButton.text = secondaryTitle
            // With no secondary action set, the button just dismisses the dialog.
            secondaryButton.setOnClickListener {
                secondaryAction?.let {
                    it.invoke()
                } ?: dismiss()
            }

            // The tertiary button becomes visible only when a link title is set. It gets a click
            // listener only if a link action is also set.
            linkTitle?.let {
                tertiaryButton.text = it
                linkAction?.let { link ->
                    tertiaryButton.setOnClickListener {
                        link()
                    }
                }
                tertiaryButton.visibility = View.VISIBLE
            }

            footerTitle?.let {
                // The footer reuses `primaryButton` in its inverted look and shows it only when a
                // footer title exists.
                primaryButton.setInverted(true)
                primaryButton.setButtonTitle(it)
                footerAction?.let { action ->
                    primaryButton.setOnClickListener {
                        action()
                    }
                }
                primaryButton.visibility = View.VISIBLE
            }

            if (hasTwoLineMax) {
                binding.title.maxLines = 2
            }

            if (showDateRow) {
                binding.row.visibility = View.VISIBLE
                // The row content comes from the current `selectedDate`, so it shows today's date
                // until one is picked.
                binding.row.bind(buildDialogConfig())
            } else {
                binding.row.visibility = View.GONE
            }
        }
    }

    private fun buildDialogConfig(): RowConfig2 {
        // The row has a date title on one side and a button that carries the formatted
        // `selectedDate` in the company colors.
        val standardConfig = RowConfig.Standard(getString(StringRes.dateRowTitle), null, null)
        // `dismissAction` runs right after `show()` returns, while the picker is still open, not
        // after a date is chosen.
        val buttonConfig = ViewConfig.ButtonConfig(selectedDate.formatAsDate(),
            CompanyController.companyColor,
            context?.getColor(ColorRes.companyContrast),
            onClick = {
                showDatePickerDialog()
                dismissAction()
            }
        )
        return RowConfig2(null, null, standardConfig, buttonConfig, false)
    }

    private fun showDatePickerDialog() {
        // The picker opens on the year, zero-based month and day of `selectedDate`.
        val datePickerDialog = DatePickerDialog(requireContext(),
            StyleIds.styleFirst,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val dateSelected = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, monthOfYear)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                // Only the date fields are replaced, so the time of day stays the current one. For
                // example, picking year 2030, `monthOfYear` 2 and day 5 at 14:20 gives 5 March
                // 2030, 14:20.
                selectedDate = dateSelected
                // Rebinding is what refreshes the button text. Without it the row would keep the
                // old date while submit sends the new one.
                binding.row.bind(buildDialogConfig())
            },
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH)
        )
        // Placing the lower bound one second before now keeps today selectable while earlier days
        // are disabled.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        // The upper bound is 30 days after the current moment.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().addDays(30).timeInMillis
        datePickerDialog.show()
    }
}
