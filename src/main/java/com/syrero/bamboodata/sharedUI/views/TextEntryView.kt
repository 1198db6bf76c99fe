/*
 * A single-line text field with a leading icon, an optional trailing title, a clear button and
 * password toggling, all set up from a TextEntryConfig passed to bind. bind must run before the
 * field is useful, and a null config hides the whole view. Text watchers registered by bind are
 * kept in a list, so a rebind removes the earlier ones before adding a new one. Focus changes mark
 * the icon as selected, which the tint list built in applyIconTint turns into the config's tint
 * color. Text changes and focus keep the clear button and the trailing title color in step with
 * whether the field is empty.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.StringRes
import app.ui.binding.ContentEditBinding
import app.extensions.onFocusChanged
import app.extensions.onTextChanged
import app.extensions.requestFocusAndShowKeyboard
import app.ui.config.TextEntryConfig
import app.analytics2.AccessibilityUtils

class TextEntryView : ConstraintLayout {

    private val binding: ContentEditBinding =
        ContentEditBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    /**
     * Holds the watchers this view registered, so only those are removed on rebind.
     */
    private val textWatchers: MutableList<TextWatcher> = mutableListOf()
    /**
     * Read each time the clear button is refreshed. It is set by bind after the watcher is
     * attached, so later refreshes pick it up.
     */
    private var clearDescription: String? = null
    /**
     * Gates setPasswordVisible. bind sets it from the config.
     */
    var passwordField: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        binding.editText.onFocusChanged(FocusListener())
    }

    private inner class FocusListener : Function1<Boolean, Unit> {
        override fun invoke(focus: Boolean) {
            binding.iconImage.isSelected = focus
            // Refreshes the clear button only on gaining focus, because text set by bind itself
            // does not reach the new watcher.
            if (focus) updateClearButton(binding.editText.text.isEmpty())
        }
    }


    private fun attachTextWatcher(
        hasTrailingText: Boolean,
        hint: String?,
        onTextChanged: (text: String) -> Unit
    ) {
        textWatchers.forEach { binding.editText.removeTextChangedListener(it) }
        textWatchers.clear()

        // With trailing text, the watcher also swaps the hint and the title color as the field
        // empties or fills.
        val textWatcher = if (hasTrailingText) binding.editText.onTextChanged {
            updateHint(it.isEmpty(), hint)
            updateClearButton(it.isEmpty())
            onTextChanged(it)
        } else binding.editText.onTextChanged {
            updateClearButton(it.isEmpty())
            onTextChanged(it)
        }

        textWatchers += textWatcher
    }

    private fun updateClearButton(isTextEmpty: Boolean) {
        binding.vectorImage.contentDescription = clearDescription

        AccessibilityUtils.setRoleDescription(binding.vectorImage,context.getString(StringRes.clearButtonRole))

        // The click listener is set only when there is text. Clearing through setText(null) fires
        // the watcher, which then hides the button again.
        if (isTextEmpty) binding.vectorImage.visibility = View.GONE else {
            binding.vectorImage.visibility = View.VISIBLE
            binding.vectorImage.setOnClickListener {
                clearText(this@TextEntryView, it)
            }
        }
    }

    private fun applyIconTint(tintColor: Int) {
        // The first matching row wins. Disabled gives the inactive color, enabled but unselected
        // gives inactive, and selected gives tintColor. So a disabled field that has focus still
        // shows the inactive color.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )

        val colors = intArrayOf(
            context.getColor(ColorRes.iconInactive),
            context.getColor(ColorRes.iconInactive), tintColor
        )

        val colorList = ColorStateList(states, colors)
        binding.iconImage.imageTintList = colorList
    }


    private fun updateHint(isTextEmpty: Boolean, hint: String?) {
        if (isTextEmpty) {
            binding.editText.setHint(hint)
            binding.titleText.setTextColor(context.getColor(ColorRes.titleEmpty))
        } else {
            binding.editText.setHint("")
            binding.titleText.setTextColor(context.getColor(ColorRes.titleFilled))
        }
    }


    fun setPasswordVisible(showPassword: Boolean) {
        if (!passwordField) return

        if (showPassword) {
            // Changing the input type can move the cursor, so each branch puts it back at the end
            // of the text.
            binding.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.editText.setSelection(binding.editText.text.length)
        } else {
            binding.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.editText.setSelection(binding.editText.text.length)
        }
    }

    private fun onContainerClick(item: TextEntryView, view: View) {
        binding.editText.requestFocusAndShowKeyboard()
        binding.editText.setSelection(binding.editText.text.length)
        updateClearButton(binding.editText.text.isEmpty())
    }

    private fun clearText(item: TextEntryView, view: View) {
        binding.editText.setText(null)
        binding.editText.requestFocusAndShowKeyboard()
    }

    private fun onEditorAction(
        config: TextEntryConfig,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ) = true.also {
        // A null event comes from a soft-keyboard action. Filtering on key-up means a hardware
        // Enter press fires the callback once, not twice. The action is always reported as
        // consumed.
        if (event == null || event.action == KeyEvent.ACTION_UP) config.onEditorAction(actionId)
    }

    fun bind(config: TextEntryConfig?): EditText {
        config?.let { item ->
            applyIconTint(item.tintColor)
            visibility = View.VISIBLE

            binding.iconImage.setImage(item.leadingIconResId)
            binding.editText.hint = item.hint
            // Old watchers are removed before setText, so the previous config's onTextChanged does
            // not receive this default text. The new watcher is attached only afterwards, so it
            // does not receive it either.
            textWatchers.forEach { binding.editText.removeTextChangedListener(it) }
            textWatchers.clear()
            binding.editText.setText(item.defaultText)
            binding.titleText.text = item.trailingText
            binding.editText.isEnabled = item.isEnabled
            binding.editText.inputType = item.inputType
            binding.iconImage.isEnabled = item.isEnabled

            binding.editText.setBackgroundResource(android.R.color.transparent)
            binding.root.backgroundTintList =
                ColorStateList.valueOf(context.getColor(item.backgroundTintResId))

            this.setOnClickListener { onContainerClick(this@TextEntryView, it) }

            binding.editText.setOnEditorActionListener { view, actionId, event ->
                onEditorAction(item, view, actionId, event)
            }

            attachTextWatcher(
                !item.trailingText.isNullOrBlank(),
                item.hint,
                item.onTextChanged
            )

            // Sets the initial hint and title color, which the new watcher has not seen for the
            // default text.
            if (!item.trailingText.isNullOrBlank()) updateHint(
                binding.editText.text.isEmpty(),
                item.hint
            )

            passwordField = item.isPasswordField
            binding.editText.setSelection(binding.editText.text.length)

            // When the default text is non-empty, the content description is left as it was.
            if (binding.editText.text.isEmpty()) {
                binding.editText.contentDescription = item.editTextContentDescription
            }

            clearDescription = item.clearButtonContentDescription

            // An exact match, so an input type that combines TYPE_CLASS_PHONE with other flags
            // does not get the delegate.
            if (item.inputType == InputType.TYPE_CLASS_PHONE) {
                AccessibilityUtils.setEditTextDelegate(binding.editText)
            }
        } ?: run { visibility = View.GONE }

        // Returned even when the config is null and the view is hidden.
        return binding.editText
    }
}
