/*
 * Draws a 48dp-high button from state flags, with a ghost style, a borderless mode, and a
 * background, icon size, text size and font that XML can override. The constructor reads
 * attributes into fields and then calls updateAppearance. updateAppearance picks the text color,
 * tint and drawable, giving loading precedence over disabled, then destructive, inverted and
 * ghost. Each flag setter stores its value and calls updateAppearance again. setLoadingState also
 * creates the spinner lazily and toggles its visibility, which updateAppearance does not touch.
 */
package com.syrero.bamboodata.sharedUI.components

import app.analytics2.AccessibilityUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ProgressTextBinding
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.StyleableRes
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import app.ui.config.SpinnerDrawable
import app.extensions.dpToPixels

class BambooButtonV1 : ConstraintLayout {
    private fun getBambooButtonIcon(): VectorImageView {
        return binding.icon
    }

    private fun getBambooButtonLabel(): TextView {
        return binding.label
    }

    private val heightDp = 48
    private val iconSizeDp = 18
    private val labelSizeSp = 15

    /**
     * Company color, or a preview color resource in the layout editor; it is fixed at construction
     * and has no setter.
     */
    private val defaultColor: Int = if (isInEditMode) {
        context.getColor(ColorRes.company_color_preview)
    } else {
        CompanyController.companyColor
    }

    /**
     * Label and icon color of the filled default state.
     */
    private val unsetColor = Color.WHITE
    private val primaryTextColor = context.getColor(ColorRes.muted_background)
    private val activeTextColor = context.getColor(ColorRes.muted_text)
    private val invertedTextColor = context.getColor(ColorRes.destructive)
    private val disabledTint = context.getColor(ColorRes.borderless_tint)

    private val defaultBackgroundRes = DrawableRes.button_background

    /**
     * Drawable for the default state, replaced by the background attribute or by
     * setCustomButtonBackground; updateAppearance compares it with defaultBackgroundRes to decide
     * whether the inverted and ghost states may swap in the outlined drawable.
     */
    private var backgroundRes: Int = defaultBackgroundRes

    private val binding = ProgressTextBinding.inflate(LayoutInflater.from(context), this)

    private var isInverted: Boolean = false
    private var isDestructive: Boolean = false
    private var isBorderless: Boolean = false
    private var isDisabled: Boolean = false
    private var isLoading: Boolean = false
    private var isGhost: Boolean = false

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        backgroundTintMode = PorterDuff.Mode.SRC_ATOP
        AccessibilityUtils.configureAccessibility(this)

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableRes.BambooButtonV1, 0, 0)

            setButtonTitle(typedArray.getString(StyleableRes.BambooButtonV1_title))
            setButtonIcon(typedArray.getResourceId(StyleableRes.BambooButtonV1_icon, 0))
            isInverted = typedArray.getBoolean(StyleableRes.BambooButtonV1_inverted, false)
            isDestructive = typedArray.getBoolean(StyleableRes.BambooButtonV1_destructive, false)
            isBorderless = typedArray.getBoolean(StyleableRes.BambooButtonV1_borderless, false)
            isDisabled = typedArray.getBoolean(StyleableRes.BambooButtonV1_disabled, false)
            isGhost = typedArray.getBoolean(StyleableRes.BambooButtonV1_ghost, false)

            if (isDisabled) {
                isEnabled = false
            }

            // An id of 0 means the attribute is absent, so the default drawable stays.
            typedArray.getResourceId(StyleableRes.BambooButtonV1_background, 0).let { resId ->
                if (resId != 0) {
                    backgroundRes = resId
                }
            }

            // When the attribute is missing, the size falls back to 18dp converted to pixels; a
            // set value comes back from getDimension already in pixels.
            val buttonIconWidth = typedArray.getDimension(
                StyleableRes.BambooButtonV1_iconWidth,
                iconSizeDp.dpToPixels().toFloat()
            )
            val buttonIconHeight = typedArray.getDimension(
                StyleableRes.BambooButtonV1_iconHeight,
                iconSizeDp.dpToPixels().toFloat()
            )

            // The layout params are changed right after a layout is requested, so the new size
            // applies on the next layout pass.
            getBambooButtonIcon().requestLayout()
            getBambooButtonIcon().layoutParams.width = buttonIconWidth.toInt()
            getBambooButtonIcon().layoutParams.height = buttonIconHeight.toInt()

            // When the attribute is missing, the size falls back to labelSizeSp passed through
            // dpToPixels.
            val labelSize = typedArray.getDimension(
                StyleableRes.BambooButtonV1_textSize,
                labelSizeSp.dpToPixels().toFloat()
            )
            getBambooButtonLabel().setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize)

            // A font family from the attribute wins; otherwise the string resource names the font.
            val typefaceName =
                typedArray.getString(StyleableRes.BambooButtonV1_fontFamily)
                    ?: context.getString(StringRes.button_v1_font_family)
            getBambooButtonLabel().typeface =
                Typeface.create(typefaceName, Typeface.NORMAL)

            typedArray.recycle()
        }

        // Runs even without attrs, which gives the filled default state: white text on the company
        // color.
        updateAppearance()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A non-exact height such as wrap_content becomes exactly 48dp in pixels; an exact height
        // passes through.
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(heightDp.dpToPixels(), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * The locals start at the filled default and each branch overrides them; the local
     * backgroundRes shadows the field, so the field is never changed here. Example: destructive
     * alone gives the destructive color for both text and tint, on the outlined drawable.
     */
    private fun updateAppearance() {
        var textColor: Int = unsetColor
        var background: Int = defaultColor
        var backgroundRes: Int = this.backgroundRes

        // Loading and disabled share colors, but only loading switches to the outlined drawable.
        if (isLoading) {
            textColor = activeTextColor
            background = primaryTextColor
            backgroundRes = DrawableRes.button_background_outlined
        } else if (isDisabled) {
            textColor = activeTextColor
            background = primaryTextColor
        } else if (isDestructive) {
            textColor = invertedTextColor
            background = textColor
            backgroundRes = DrawableRes.button_background_outlined
        } else if (isInverted) {
            textColor = background
            // A custom background from XML or setCustomButtonBackground is kept; only the default
            // drawable is replaced by the outlined one.
            if (backgroundRes == defaultBackgroundRes) {
                backgroundRes = DrawableRes.button_background_outlined
            }
        } else if (isGhost) {
            if (isDisabled) {
                textColor = activeTextColor
            } else {
                textColor = background
            }
            // Ghost makes the text the company color; the white background color is then
            // overridden by disabledTint below, because ghost is tinted like borderless.
            background = Color.WHITE
            if (backgroundRes == defaultBackgroundRes) {
                backgroundRes = DrawableRes.button_background_outlined
            }
        }

        getBambooButtonLabel().setTextColor(textColor)
        getBambooButtonIcon().setImageTint(textColor)

        // Borderless and ghost always tint with disabledTint, in every state, including loading
        // and destructive, whatever background color the branches chose.
        if (!isBorderless && !isGhost) {
            backgroundTintList = ColorStateList.valueOf(background)
        } else {
            backgroundTintList = ColorStateList.valueOf(disabledTint)
        }

        // The drawable is set on every call, so a custom drawable is shown only while no state
        // swaps in the outlined one.
        setBackgroundResource(backgroundRes)
    }

    fun setBorderless(borderless: Boolean) {
        isBorderless = borderless
        updateAppearance()
    }

    /**
     * Set the drawable for the icon within the button
     *
     * @param drawableId resource id of drawable
     */
    fun setButtonIcon(drawableId: Int) {
        if (drawableId != 0) {
            getBambooButtonIcon().visibility = View.VISIBLE
            getBambooButtonIcon().setImage(drawableId)
        } else {
            getBambooButtonIcon().visibility = View.GONE
        }
    }

    /**
     * Set the size for the icon within the button
     *
     * @param width width of the desired icon in Dp
     * @param height height of the desired icon in Dp
     */
    fun setButtonIconSizeInDp(width: Int, height: Int) {
        // Sizes the icon through the icon view's own helper, fitting the drawable inside the given
        // dp box.
        getBambooButtonIcon().setSizeInDP(width, height, ImageView.ScaleType.FIT_CENTER)
    }

    fun setButtonIconVisibility(isVisible: Boolean) {
        val drawableVisibility = if (isVisible) View.VISIBLE else View.GONE
        getBambooButtonIcon().visibility = drawableVisibility
    }

    /**
     * Set the buttons label
     *
     * @param text desired text for the label
     */
    fun setButtonTitle(text: String?) {
        if (text.isNullOrEmpty()) {
            getBambooButtonLabel().visibility = View.GONE
        } else {
            getBambooButtonLabel().visibility = View.VISIBLE
            getBambooButtonLabel().text = text
            AccessibilityUtils.setGroupDescription(this, text)
        }
    }

    /**
     * Stores the id so later updateAppearance calls reuse it, and applies it now without
     * recomputing colors.
     */
    fun setCustomButtonBackground(id: Int) {
        backgroundRes = id
        setBackgroundResource(id)
    }

    fun setDestructive(isDestructive: Boolean) {
        this.isDestructive = isDestructive
        updateAppearance()
    }

    fun setDisableButton(disable: Boolean) {
        isDisabled = disable
        // Also blocks clicks while disabled.
        isEnabled = !disable
        updateAppearance()
    }

    fun setExtraTitlePadding() {
        val padding = 36
        getBambooButtonLabel().setPadding(padding, 0, padding, 0)
    }

    fun setInverted(invert: Boolean) {
        isInverted = invert
        updateAppearance()
    }

    fun setLoadingState(load: Boolean) {
        isLoading = load
        // The button becomes enabled again whenever loading ends, regardless of isDisabled.
        isEnabled = !isLoading
        updateAppearance()

        // The spinner is created on the first load from half the current width; later loads keep
        // it because the drawable is already a SpinnerDrawable.
        if (isLoading) {
            background.clearColorFilter()
            val spinner = binding.progressBar.indeterminateDrawable
            if (spinner !is SpinnerDrawable) {
                binding.progressBar.indeterminateDrawable = SpinnerDrawable(width.toFloat() / 2)
            }
        }

        // Visibility follows load here, because updateAppearance in this class never touches the
        // progress bar.
        binding.progressBar.visibility = if (load) View.VISIBLE else View.GONE
    }
}
