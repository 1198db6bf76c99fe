/*
 * Numeric code input built from a single EditText whose text is mirrored, character by character,
 * into a row of overlay views. Each text change refreshes the overlays and, when the text reaches
 * the full length, passes the code to onCodeEntered. Tapping the row raises the keyboard, and
 * long-pressing it offers to paste the clipboard text. A paste goes through the EditText and so
 * reaches the same callback.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication

import android.content.ClipboardManager
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.addTextChangedCallback
import app.extensions.dpToPixels
import app.extensions.requestFocusAndShowKeyboard
import app.extensions.setMaxLength
import com.syrero.bamboodata.StringRes
import app.ui.binding.EditTextLayoutBinding

class OneTimeCodeEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Filled once in createOverlays with one view per code position, index-aligned with the
     * EditText's characters.
     */
    private lateinit var overlays: List<OneTimeEntryCharView>

    private val dividerWidth = 6.dpToPixels()
    private val groupGapWidth = 30.dpToPixels()

    var onCodeEntered: ((String) -> Unit)? = null
    private val codeLength: Int = 6
    private val hasDividers: Boolean = true
    private val binding = EditTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val codeDisplayOverlay: LinearLayout get() = binding.nameLayout
    private val codeEditText: EditText get() = binding.editText

    /**
     * Text of the first clip item, or null when there is no clipboard service, no clip or no text.
     */
    private val currentClipboard: CharSequence?
        get() {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val item = clipboard?.primaryClip?.getItemAt(0)
            return item?.text
        }

    /**
     * Order matters: setupListeners creates the overlays that updateOverlayText indexes into, so
     * reversing these calls would read an uninitialised lateinit list.
     */
    init {
        setupListeners()
        setupCodeEditText()
        updateOverlayText()
    }

    fun setEditTextContentDescription(text: String) {
        codeEditText.contentDescription = text
    }

    private fun createOverlay(index: Int): OneTimeEntryCharView {
        val overlay = OneTimeEntryCharView(context)
        codeDisplayOverlay.addView(overlay)

        // The divider is added after its overlay, so it sits between this position and the next.
        createDivider(index)?.let { codeDisplayOverlay.addView(it) }

        return overlay
    }

    private fun createDivider(index: Int): View? {
        val width = when {
            // With codeLength 6, the wide gap follows index 2 and splits the code into two groups
            // of three. Indices 0, 1, 3 and 4 get the narrow divider, and index 5, the last, gets
            // none.
            index == codeLength / 2 - 1 -> groupGapWidth  // Group gap
            hasDividers && index != codeLength - 1 -> dividerWidth  // Token divider
            else -> return null  // No divider needed
        }
        return View(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun setupCodeEditText() {
        codeEditText.setMaxLines(1)
        codeEditText.setMaxLength(codeLength)
        codeEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
        codeEditText.addTextChangedCallback { updatedText ->
            updateOverlayText()
            // Fires on every change that leaves exactly codeLength characters. For example,
            // pasting six digits fires once, and deleting one and retyping it fires again.
            if (updatedText.length == codeLength) {
                onCodeEntered?.invoke(updatedText)
            }
        }
    }

    private fun createOverlays() {
        overlays = (0 until codeLength).map(::createOverlay).toList()
    }

    private fun setupListeners() {
        createOverlays()
        codeDisplayOverlay.setOnClickListener(::onOverlayClick)
        codeDisplayOverlay.setOnLongClickListener(::onOverlayLongClick)
    }

    private fun onOverlayClick(view: View) = showSoftKeyboard()

    private fun onOverlayLongClick(view: View): Boolean {
        // Returns true to consume the long press even when there is no clipboard text and no menu
        // appears.
        currentClipboard?.let(::showPasteMenu)
        return true
    }

    private fun showPasteMenu(textToPaste: CharSequence) {
        val menu = PopupMenu(context, codeDisplayOverlay)
        menu.menu.add(resources.getString(StringRes.paste))
        menu.setOnMenuItemClickListener { item -> onPasteMenuItemClick(textToPaste, item) }
        menu.show()
    }

    private fun onPasteMenuItemClick(textToPaste: CharSequence, item: MenuItem): Boolean {
        // Setting the text runs the EditText's change callback, so the overlays refresh and a
        // full-length paste triggers onCodeEntered.
        codeEditText.setText(textToPaste)
        return true
    }

    private fun updateOverlayText() {
        (0 until codeLength).forEach { index ->
            val char = codeEditText.text.getOrNull(index)?.toString()
            overlays[index].text = char
        }
    }

    fun clearCode() {
        // Setting the text to null runs the change callback, which then blanks every overlay.
        codeEditText.text = null
    }

    fun showSoftKeyboard() {
        codeEditText.requestFocusAndShowKeyboard()
    }
}
