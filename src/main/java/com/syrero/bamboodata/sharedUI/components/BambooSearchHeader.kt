/*
 * Shows a search bar whose input reports text changes only while a search is active. Tapping the
 * bottom divider starts a search, which reveals the cancel label and divider and calls
 * onStartSearch, then focuses the field and shows the keyboard. Tapping the cancel label hides
 * them again, clears the text and focus, and calls onCancelSearch. The searching flag is the state
 * these handlers and restoreSearch share, and the three callbacks do nothing by default.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.AccessibilityUtils
import app.extensions.hideKeyboard
import app.extensions.onTextChanged
import app.extensions.requestFocusAndShowKeyboard
import app.ui.binding.EditTextFormBinding
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.controllers.CompanyController

class BambooSearchHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = EditTextFormBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read once at construction; in the layout editor a fixed colour resource is used instead of
     * CompanyController.
     */
    private val tintColor = if (isInEditMode) context.getColor(ColorRes.defaultCompanyColor) else CompanyController.companyColor
    private var searching = false

    var onSearchTextChangedListener: (String) -> Unit = {}
    var onStartSearch: () -> Unit = {}
    var onCancelSearch: () -> Unit = {}

    init {
        binding.labelText.setTextColor(tintColor)
        setCancelVisibility(false)
        // Focus and cursor are restored on every tap, but onStartSearch fires only when no search
        // is already active.
        binding.bottomDivider.setOnClickListener {
            if (!searching) {
                startSearch()
            }
            binding.inputField.requestFocusAndShowKeyboard()
            binding.inputField.isCursorVisible = true
        }

        // Text changes made while not searching reach no listener, and this includes the clearing
        // done on cancel.
        binding.inputField.onTextChanged { if (searching) onSearchTextChangedListener(it) }

        binding.labelText.setOnClickListener {
            setCancelVisibility(false)
            // The flag is cleared before the text is nulled, so this reset is not reported as a
            // search text change.
            searching = false
            context.hideKeyboard(this)
            binding.inputField.text = null
            binding.inputField.clearFocus()
            onCancelSearch()
        }

        // On an Enter key-down this only hides the keyboard and drops focus. Returning false lets
        // the field still handle the key itself.
        binding.inputField.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                context.hideKeyboard(this)
                binding.inputField.clearFocus()
                binding.inputField.isCursorVisible = false
            }
            return@setOnKeyListener false
        }
        binding.endIcon.contentDescription = context.getString(StringRes.clearSearch)
        AccessibilityUtils.setRoleDescription(binding.endIcon, context.getString(StringRes.buttonRole))
        AccessibilityUtils.setRoleDescription(binding.labelText, context.getString(StringRes.buttonRole))
    }

    private fun startSearch() {
        setCancelVisibility(true)
        searching = true
        onStartSearch()
    }

    /**
     * Also reinstalls the clear-icon handler on each call. That handler empties the field and
     * hides the icon, and the emptied text is reported only while searching.
     */
    private fun setCancelVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else GONE
        binding.labelText.visibility = visibility
        binding.dividerView.visibility = visibility
        binding.endIcon.setOnClickListener {
            binding.inputField.text = null
            setClearButtonVisible(false)
        }
    }

    /**
     * Not called from init, so the background tint and hint apply only when a caller invokes this.
     */
    fun applyTheme() {
        val backgroundColor = context.getColor(ColorRes.searchFieldBackground)
        binding.contentLayout.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        binding.inputField.hint = context.getString(StringRes.searchHint)
    }

    /**
     * The searching flag is updated only after the text is set, so the text set here is reported
     * only if a search is already active.
     */
    fun restoreSearch(isSearching: Boolean, text: String?) {
        setCancelVisibility(isSearching)
        binding.inputField.setText(text)
        searching = isSearching
    }

    fun setSearchHintText(text: String) {
        binding.inputField.hint = text
    }

    /**
     * Only toggles visibility; the click handler comes from setCancelVisibility or
     * setupNewSearchHeaderVersion.
     */
    fun setClearButtonVisible(showClearButton: Boolean) {
        binding.endIcon.visibility = if (showClearButton) VISIBLE else GONE
    }

    /**
     * Installs the same clear handler that setCancelVisibility sets, so it lasts only until the
     * next visibility change replaces it.
     */
    fun setupNewSearchHeaderVersion() {
        binding.endIcon.setOnClickListener { binding.inputField.text = null
            setClearButtonVisible(false)}
    }

    /**
     * Gives an empty string after the field has been cleared with null.
     */
    val text: String get() = binding.inputField.text.toString()
}
