/*
 * Wraps an inflated inner button and forwards the fields of a BambooButtonConfigV1 to it each time
 * buttonConfig is assigned.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ButtonBaseBinding
import com.syrero.bamboodata.models.BambooButtonConfigV1

/**
 * Button used within cells, configured through [buttonConfig]
 */
class BambooButtonInCell : FrameLayout {

    private var config: BambooButtonConfigV1? = null
    var buttonConfig: BambooButtonConfigV1?
        get() = config
        set(value) {
            // A null config only clears the title, which hides the label; the icon, destructive
            // state and background keep their previous values.
            config = value

            config?.let {
                binding.button.setButtonIcon(it.iconResId)
            }

            binding.button.setButtonTitle(config?.title)
            config?.let {
                binding.button.setDestructive(it.isDestructive)
            }
            config?.let {
                // Only a true value acts here; false leaves the inner button's background as it
                // was.
                if (it.isBorderless) {
                    binding.button.disableBackground()
                }
            }
        }

    /**
     * The generated binding attaches the inflated layout to this frame straight away.
     */
    private val binding = ButtonBaseBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
