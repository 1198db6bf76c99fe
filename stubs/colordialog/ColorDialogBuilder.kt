// Stands in for the QuadFlask color picker's dialog builder (com.github.QuadFlask:colorpicker,
// ColorPickerDialogBuilder), which no registry serves: an AlertDialog holding a ColorPickerView,
// an optional lightness slider, hex colour field and preview, with only the builder calls the
// email editor makes.
package colordialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.flask.colorpicker.ColorPickerView

class ColorDialogBuilder private constructor(private val context: Context, private val theme: Int) {
    private var title: String? = null
    private var columns = 8
    private var initialColor = Color.WHITE
    private var lightnessSlider = false
    private var colorEdit = false
    private var colorPreview = false
    private var editTextColorRes: Int? = null
    private var positive: Pair<String, (DialogInterface, Int, Array<Int>?) -> Unit>? = null
    private var negative: Pair<String, (DialogInterface, Int) -> Unit>? = null

    fun title(title: String) = apply { this.title = title }

    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = this

    fun columns(columns: Int) = apply { this.columns = columns }

    fun initialColor(color: Int) = apply { initialColor = color }

    fun lightnessSliderOnly() = apply { lightnessSlider = true }

    fun showColorEdit(show: Boolean) = apply { colorEdit = show }

    fun showColorPreview(show: Boolean) = apply { colorPreview = show }

    fun colorEditTextColor(colorRes: Int) = apply { editTextColorRes = colorRes }

    fun positiveButton(text: String, listener: (DialogInterface, Int, Array<Int>?) -> Unit) =
        apply { positive = text to listener }

    fun negativeButton(text: String, listener: (DialogInterface, Int) -> Unit) =
        apply { negative = text to listener }

    fun build(): AlertDialog {
        val picker = ColorPickerView(context).apply { rings = columns; setInitialColor(initialColor) }
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(picker)
        val preview = View(context).apply { setBackgroundColor(picker.selectedColor) }
        val edit = EditText(context).apply {
            setText(hex(picker.selectedColor))
            editTextColorRes?.let { setTextColor(ContextCompat.getColor(context, it)) }
        }
        var updatingEdit = false
        picker.onColorChanged = { color ->
            preview.setBackgroundColor(color)
            updatingEdit = true
            edit.setText(hex(color))
            updatingEdit = false
        }
        if (lightnessSlider) {
            layout.addView(SeekBar(context).apply {
                max = 100
                progress = (picker.lightness * 100).toInt()
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                        picker.lightness = value / 100f
                        picker.onColorChanged?.invoke(picker.selectedColor)
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                })
            })
        }
        if (colorEdit) {
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (updatingEdit) return
                    val color = try { Color.parseColor(s.toString()) } catch (e: IllegalArgumentException) { return }
                    picker.setInitialColor(color)
                    preview.setBackgroundColor(color)
                }
            })
            layout.addView(edit)
        }
        if (colorPreview) {
            layout.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (32 * context.resources.displayMetrics.density).toInt()))
        }
        val builder = AlertDialog.Builder(context, theme).setView(layout)
        title?.let { builder.setTitle(it) }
        positive?.let { (text, listener) ->
            builder.setPositiveButton(text) { dialog, _ -> listener(dialog, picker.selectedColor, arrayOf(picker.selectedColor)) }
        }
        negative?.let { (text, listener) -> builder.setNegativeButton(text) { dialog, which -> listener(dialog, which) } }
        return builder.create()
    }

    companion object {
        fun create(context: Context, theme: Int) = ColorDialogBuilder(context, theme)

        private fun hex(color: Int) = String.format("#%06X", 0xFFFFFF and color)
    }
}
