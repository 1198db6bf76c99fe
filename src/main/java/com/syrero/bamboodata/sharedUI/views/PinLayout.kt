/*
 * Collects a PIN of up to four digits from ten digit buttons and a backspace icon, and reports the
 * whole PIN as one string through changed after each change. Nothing reacts to touch until
 * setHighlightColor runs, because it loads the normal and pressed backgrounds and only then
 * attaches the touch and click listeners. Each touch listener swaps backgrounds by hand and
 * returns true, so it consumes the event and fires the click itself on release.
 */
package com.syrero.bamboodata.sharedUI.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.syrero.bamboodata.DrawableRes
import app.ui.binding.ButtonGridBinding

class PinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = ButtonGridBinding.inflate(LayoutInflater.from(context), this, true)

    private val pinBackspace: VectorImageView
        get() = binding.icon
    private var normalBackground: Drawable? = null
    private var pressedBackground: Drawable? = null

    /**
     * Digits in entry order; every edit reports them joined, for example the list 1, 2, 7 is
     * reported as "127".
     */
    var pin: ArrayList<String> = ArrayList()
    var changed: (String) -> Unit = {}

    private fun addDigit(number: String) {
        // A fifth digit is dropped without calling changed, so the reported string never grows
        // past four characters.
        if (pin.size < 4) {
            pin.add(number)
            changed.invoke(pin.joinToString(""))
        }
    }

    private fun deleteLast() {
        // Backspace on an empty PIN neither changes nor reports anything.
        if (pin.size > 0) {
            pin.removeAt(pin.lastIndex)
            changed.invoke(pin.joinToString(""))
        }
    }

    private fun setupNumberButtons() {
        val buttons = listOf<Button>(binding.fifthButton,
            binding.ninthButton,
            binding.eighthButton,
            binding.thirdButton,
            binding.secondButton,
            binding.seventhButton,
            binding.sixthButton,
            binding.firstButton,
            binding.fourthButton,
            binding.tenthButton)
        buttons.forEach {
            it.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> v.background = pressedBackground
                    MotionEvent.ACTION_UP -> {
                        v.background = normalBackground
                        // The listener returns true and swallows the event, so the click that
                        // appends the button's label as a digit has to be fired here.
                        it.performClick()
                    }
                    MotionEvent.ACTION_CANCEL -> v.background = normalBackground
                }
                true
            }
            it.setOnClickListener { _ ->
                addDigit(it.text.toString())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBackspace(color: Int) {
        pinBackspace.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // While held, the icon takes the highlight color; release or cancel sets it
                    // back to black.
                    pinBackspace.setColorFilter(color)
                    pinBackspace.background = pressedBackground
                }
                MotionEvent.ACTION_UP -> {
                    pinBackspace.setColorFilter(Color.BLACK)
                    pinBackspace.background = normalBackground
                    pinBackspace.performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    pinBackspace.setColorFilter(Color.BLACK)
                    pinBackspace.background = normalBackground
                }
            }
            true
        }
        pinBackspace.setOnClickListener {
            deleteLast()
        }
    }

    fun clear() {
        pin.clear()
        // Reports the empty string, so observers reset along with the PIN.
        changed.invoke(pin.joinToString(""))
    }

    fun setHighlightColor(color: Int) {
        normalBackground = AppCompatResources.getDrawable(context, DrawableRes.pinButtonNormal)
        pressedBackground = AppCompatResources.getDrawable(context, DrawableRes.pinButtonPressed)

        setupNumberButtons()
        setupBackspace(color)
        // Reports the current PIN once at setup, an empty string if nothing was entered yet, so
        // observers start in step.
        changed.invoke(pin.joinToString(""))
    }
}
