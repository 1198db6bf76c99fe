/*
 * Hosts a rich-text HTML editor for an email body and keeps that body in an EditMessageViewModel
 * looked up on the compose email graph's back stack entry. The body is loaded into the editor when
 * the view is created. It is written back whenever instance state is saved and when the top-left
 * button leaves the screen. A toolbar of buttons drives formatting, links, undo/redo and text
 * color through companion handlers that take the fragment explicitly and act on its binding. The
 * decoration callback resets and re-selects the formatting buttons from the types the editor
 * reports.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.composeEmail.emailEditor

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import colordialog.ColorDialogBuilder
import com.syrero.bamboodata.baseClasses.BaseFragment
import com.flask.colorpicker.ColorPickerView
import com.syrero.hiring_library.databinding.CreateEmailMessageFragmentBinding
import app.extensions.hideKeyboardForView
import app.extensions.showKeyboard
import app.extensions.viewBoundLazy
import app.extensions.getColorCompat
import hiring.ColorIds
import hiring.navigation.IdRes
import hiring.navigation.LayoutIds
import hiring.navigation.StringResources
import hiring.StyleResources
import java.util.regex.Pattern
import jp.wasabeef.richeditor.RichEditor
import app.extensions.mainActivity
import editmessage.EditMessageViewModel

class EmailEditorFragment : BaseFragment() {

    /**
     * Bound through requireView(), so it must not be read before onCreateView has returned a view.
     */
    private val binding: CreateEmailMessageFragmentBinding by viewBoundLazy { CreateEmailMessageFragmentBinding.bind(requireView()) }

    // Scoped to the compose email nav graph's back stack entry
    private val viewModel: EditMessageViewModel
        get() = ViewModelProvider(findNavController().getBackStackEntry(IdRes.compose_email_graph)).get(EditMessageViewModel::class.java)
    /**
     * Null until setUpEditor runs; setTextColor and showColorPicker both unwrap it with !!, so the
     * color picker depends on setUpEditor having run first.
     */
    private var textColor: Int? = null

    // Restores '+' characters that appear as spaces inside embedded base64 image data
    private fun convertBase64Images(stringWithEmbeddedImages: String?): String? {
        // Null input skips the loop and returns null.
        var workingString = stringWithEmbeddedImages
        if (workingString != null) {
            // Non-greedy capture from ";base64" up to the first following `" data-bhr-name`. For
            // example, `;base64,ab c" data-bhr-name` captures ",ab c".
            val pattern = Pattern.compile(";base64(.*?)\" data-bhr-name")
            // The matcher scans the original text; reassigning workingString below does not change
            // what it searches.
            val matches = pattern.matcher(workingString)
            while (matches.find()) {
                val result = matches.group(1)
                // Every occurrence of the captured text in the whole string is replaced, not just
                // this match. Because ' ' becomes '+' one for one, the length is unchanged: ",ab
                // c" becomes ",ab+c".
                result?.let { workingString = workingString?.replace(result, it.replace(' ', '+')) }

                val anotherResult = matches.group(1)
                println(anotherResult)

            }
            return workingString
        }
        return null
    }

    companion object {
        /**
         * Column count passed to the color dialog builder.
         */
        private const val PICKER_COLUMNS = 8
        /**
         * Only the chosen color is used; it is stored in textColor and applied to the editor, and
         * dialog and allColors are ignored.
         */
        private fun onColorSelected(fragment: EmailEditorFragment, dialog: DialogInterface?, selectedColor: Int, allColors: Array<Int>?) {
            fragment.setTextColor(selectedColor)
        }

        private fun onColorPickerCancelled(dialog: DialogInterface?, which: Int) = Unit

        /**
         * Passes whatever the two fields hold, including empty text, straight to insertLink, then
         * closes the dialog.
         */
        private fun onLinkConfirmed(urlInput: EditText, titleInput: EditText, fragment: EmailEditorFragment, dialog: DialogInterface, which: Int) {
            val link = urlInput.text.toString()
            val title = titleInput.text.toString()
            fragment.binding.editor.insertLink(link, title)
            dialog.dismiss()
        }

        private fun onLinkCancelled(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * The editor reports the current set of decoration types. All five format buttons are
         * cleared first, so any type missing from the list ends up unselected. The list is
         * unwrapped with !!, so a null list throws.
         */
        private fun onDecorationChanged(fragment: EmailEditorFragment, text: String?, types: List<RichEditor.Type?>?) {
            fragment.clearFormatSelection()
            // Mapping: first button is bold, third italic, seventh underline, fifth ordered list,
            // ninth bullet list; other types are ignored.
            for (type in types!!) {
                when (type) {
                    RichEditor.Type.BOLD -> fragment.binding.firstButton.isSelected = true
                    RichEditor.Type.ITALIC -> fragment.binding.thirdButton.isSelected = true
                    RichEditor.Type.UNDERLINE -> fragment.binding.seventhButton.isSelected = true
                    RichEditor.Type.ORDEREDLIST -> fragment.binding.fifthButton.isSelected = true
                    RichEditor.Type.UNORDEREDLIST -> fragment.binding.ninthButton.isSelected = true
                    else -> {}
                }
            }
        }

        private fun showLinkDialog(fragment: EmailEditorFragment, view: View) {
            val dialogBuilder = AlertDialog.Builder(fragment.requireContext(), StyleResources.dialogTheme)
            // Inflated with no parent. The view@ label lets this@view refer to the inflated layout
            // inside with(dialogBuilder), where this is the builder.
            LayoutInflater.from(fragment.requireContext()).inflate(LayoutIds.linkDialog, null, false).apply view@{
                val urlInput: EditText = findViewById(IdRes.urlInput)
                val titleInput: EditText = findViewById(IdRes.titleInput)
                with(dialogBuilder) {
                    setView(this@view)
                    // The click listeners capture the two EditTexts found in this inflated layout,
                    // so each dialog reads its own inputs.
                    setPositiveButton(fragment.getString(StringResources.insertLink), DialogInterface.OnClickListener { dialog, which ->
                        onLinkConfirmed(urlInput, titleInput, fragment, dialog, which)
                    })
                    setNegativeButton(fragment.getString(StringResources.cancel), DialogInterface.OnClickListener { dialog, which ->
                        onLinkCancelled(dialog, which)
                    })
                    show()
                }
            }
        }

        private fun undo(fragment: EmailEditorFragment, view: View) {
            fragment.binding.editor.undo()
        }

        private fun redo(fragment: EmailEditorFragment, view: View) {
            fragment.binding.editor.redo()
        }

        private fun showColorPicker(fragment: EmailEditorFragment, view: View) {
            // Opens with the current textColor as the initial color. A positive press routes
            // through onColorSelected; cancel does nothing.
            ColorDialogBuilder.create(fragment.requireContext(), StyleResources.dialogTheme)
                    .title(fragment.getString(StringResources.pickColor))
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .columns(PICKER_COLUMNS)
                    .initialColor(fragment.textColor!!)
                    .lightnessSliderOnly()
                    .showColorEdit(true)
                    .showColorPreview(true)
                    .positiveButton(fragment.getString(StringResources.ok)) { dialog, selectedColor, allColors ->
                        onColorSelected(fragment, dialog, selectedColor, allColors)
                    }
                    .negativeButton(fragment.getString(StringResources.cancel)) { dialog, which ->
                        onColorPickerCancelled(dialog, which)
                    }
                    .colorEditTextColor(ColorIds.pickerDefault)
                    .build()
                    .show()
        }

        private fun onEditorFocusChanged(fragment: EmailEditorFragment, view: View, hasFocus: Boolean) {
            // The formatting toolbar is shown only while the editor has focus and is removed from
            // layout otherwise.
            fragment.binding.toolbarScroll.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        private fun onBoldClicked(fragment: EmailEditorFragment, view: View) {
            // Flips the button's selected flag instead of reading it from the editor. The next
            // decoration callback may overwrite it with the editor's reported state.
            fragment.binding.editor.setBold()
            fragment.binding.firstButton.isSelected = !fragment.binding.firstButton.isSelected
        }

        private fun onItalicClicked(fragment: EmailEditorFragment, view: View) {
            fragment.binding.editor.setItalic()
            fragment.binding.thirdButton.isSelected = !fragment.binding.thirdButton.isSelected
        }

        private fun onUnderlineClicked(fragment: EmailEditorFragment, view: View) {
            fragment.binding.editor.setUnderline()
            fragment.binding.seventhButton.isSelected = !fragment.binding.seventhButton.isSelected
        }

        private fun onBulletsClicked(fragment: EmailEditorFragment, view: View) {
            fragment.binding.editor.setBullets()
            fragment.binding.ninthButton.isSelected = !fragment.binding.ninthButton.isSelected
        }

        private fun onNumbersClicked(fragment: EmailEditorFragment, view: View) {
            fragment.binding.editor.setNumbers()
            fragment.binding.fifthButton.isSelected = !fragment.binding.fifthButton.isSelected
        }
    }

    /**
     * Resets only the five formatting buttons; link, undo, redo and color buttons have no selected
     * state here.
     */
    private fun clearFormatSelection() {
        binding.firstButton.isSelected = false
        binding.thirdButton.isSelected = false
        binding.seventhButton.isSelected = false
        binding.ninthButton.isSelected = false
        binding.fifthButton.isSelected = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            createContentView(LayoutIds.create_email_message_fragment, inflater, container)

    /**
     * Focuses the editor and raises the keyboard on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        binding.editor.focusEditor()
        context?.let { it.showKeyboard(binding.editor) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current HTML to the view model each time state is saved.
        saveEmailBody()
    }

    /**
     * The title and back handler are set first, then the saved body is loaded, then listeners are
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpActivityTitle()
        binding.editor.setHtml(viewModel.loadBody())
        setUpEditor()
    }

    private fun saveEmailBody() {
        // The editor's HTML goes through convertBase64Images before saving; a null HTML is saved
        // as null.
        viewModel.run { saveBody(convertBase64Images(binding.editor.getHtml())) }
    }

    private fun setTextColor(color: Int?) {
        textColor = color
        // A null color throws here.
        binding.editor.setTextColor(color!!)
    }

    private fun setUpEditor() {
        // Sets the default editor text color, which also gives textColor its first value.
        setTextColor(requireContext().getColorCompat(ColorIds.editorText))
        binding.editor.setPlaceholder(getString(StringResources.placeholder))
        binding.editor.setPadding(16, 16, 16, 16)
        binding.editor.setTextColor(textColor!!)

        // Every listener passes this fragment to a companion handler, which works through the
        // fragment's binding.
        binding.editor.setOnDecorationChangeListener { text, types -> onDecorationChanged(this@EmailEditorFragment, text, types) }
        binding.editor.setOnFocusChangeListener { v, hasFocus -> onEditorFocusChanged(this@EmailEditorFragment, v, hasFocus) }

        binding.firstButton.setOnClickListener { v -> onBoldClicked(this@EmailEditorFragment, v) }
        binding.thirdButton.setOnClickListener { v -> onItalicClicked(this@EmailEditorFragment, v) }
        binding.seventhButton.setOnClickListener { v -> onUnderlineClicked(this@EmailEditorFragment, v) }
        binding.ninthButton.setOnClickListener { v -> onBulletsClicked(this@EmailEditorFragment, v) }
        binding.fifthButton.setOnClickListener { v -> onNumbersClicked(this@EmailEditorFragment, v) }
        binding.fourthButton.setOnClickListener { view -> showLinkDialog(this@EmailEditorFragment, view) }
        binding.eighthButton.setOnClickListener { view -> undo(this@EmailEditorFragment, view) }
        binding.sixthButton.setOnClickListener { view -> redo(this@EmailEditorFragment, view) }
        binding.secondButton.setOnClickListener { view -> showColorPicker(this@EmailEditorFragment, view) }
    }

    private fun setUpActivityTitle() {
        mainActivity?.setTitleText(getString(StringResources.emailEditorTitle))
        // The body is saved before popBackStack, so the compose screen can read it from the shared
        // view model.
        mainActivity?.setDefaultLeftButtonListener {
            hideKeyboardForView(binding.editor)
            saveEmailBody()
            findNavController().popBackStack()
        }
    }
}
