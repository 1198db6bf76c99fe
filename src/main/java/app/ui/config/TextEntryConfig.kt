/*
 * Bundles display settings, input options and callbacks for text entry; only the first four
 * properties lack defaults. Both callbacks default to empty lambdas, so they are never null.
 */
package app.ui.config

import android.text.InputType
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.syrero.bamboodata.ThemeColors

/**
 * tintColor holds a resolved color int, but backgroundTintResId holds a color resource id.
 */
data class TextEntryConfig(
    val leadingIconResId: Int,
    val hint: String?,
    val defaultText: String?,
    @ColorInt val tintColor: Int,
    val trailingText: String? = null,
    val isEnabled: Boolean = true,
    val isPasswordField: Boolean = false,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val onTextChanged: (String) -> Unit = {},
    val onEditorAction: (Int) -> Unit = {},
    @ColorRes val backgroundTintResId: Int = ThemeColors.default,
    val editTextContentDescription: String? = null,
    val clearButtonContentDescription: String? = null
) {
    companion object
}
