/*
 * Draws a fixed-height button whose label color, icon tint, background drawable and fill are all
 * recomputed by updateAppearance from a few state flags. The constructor reads those flags from
 * XML attributes, fixes the icon and label sizes, and calls updateAppearance once. Each public
 * setter changes one flag or color and calls updateAppearance again, so the look always matches
 * the latest combination. Inside updateAppearance, disabled or loading wins over destructive,
 * destructive over inverted, and inverted over the filled default. The loading spinner is built
 * once the view has a width, and bindConfig applies a whole ViewConfig.ButtonConfig by chaining
 * these setters.
 */
package com.syrero.bamboodata.sharedUI.components

import app.analytics2.AccessibilityUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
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
import app.extensions.SpUtils
import app.extensions.dpToPixels
import app.ui.row.ViewConfig

class BambooButton : ConstraintLayout {

    /**
     * Stroke width in pixels for the outline drawn in every non-filled state; it is passed to
     * setStroke without dp conversion.
     */
    private val strokeWidth = 3
    /**
     * Height that onMeasure forces whenever the parent does not give an exact height.
     */
    private val heightDp = 44
    private val iconSizeDp = 16
    private val labelTextSizeSp = 15.5f
    private val fontName = context.getString(StringRes.button_font_family)

    private fun getBambooButtonIcon(): VectorImageView {
        return binding.icon
    }

    private fun getBambooButtonLabel(): TextView {
        return binding.label
    }

    /**
     * Fill color of the default state and text color of the inverted state; in the layout editor a
     * preview color resource is used instead of CompanyController.companyColor.
     */
    private var primaryColor: Int = if (isInEditMode) {
        context.getColor(ColorRes.button_color_preview)
    } else {
        CompanyController.companyColor
    }
    /**
     * It stays white unless bindConfig supplies a color; it is the label color of the filled state
     * and the fill of the destructive and inverted states.
     */
    private var customTint = Color.WHITE // set when passing in a color to bindConfig's textColorResId
    private val disabledBackground = Color.WHITE
    private val disabledColor = context.getColor(ColorRes.disabled_button_text)
    private val destructiveColor = context.getColor(ColorRes.destructive)

    private var isInverted = false
    private var isDestructive = false
    private var isDisabled = false
    private var isLoading = false
    private var isIconTinted = true
    /**
     * Cleared by disableBackground; once false, updateAppearance stops replacing or repainting the
     * background drawable, and nothing in this class sets it back to true.
     */
    private var hasDefaultBackground = true
    private val backgroundRes = DrawableRes.button_background
    private val invertedBackgroundRes = DrawableRes.button_background_outlined

    /**
     * Property initializers run before the constructor body, so binding is already inflated when
     * the constructor calls the title and icon setters.
     */
    private val binding = ProgressTextBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // SRC_ATOP paints the tint only where the drawable is opaque, so the background keeps its
        // shape.
        backgroundTintMode = PorterDuff.Mode.SRC_ATOP

        val outValue = TypedValue()
        // Resolves the theme's selectable background so the button shows the platform touch
        // feedback as its foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)

        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, StyleableRes.BambooButton, 0, 0)
            setButtonTitle(typedArray.getString(StyleableRes.BambooButton_title))
            setButtonIcon(typedArray.getResourceId(StyleableRes.BambooButton_icon, 0))
            // Flags are only stored here; updateAppearance below turns them into colors after all
            // attributes are read.
            isInverted = typedArray.getBoolean(StyleableRes.BambooButton_inverted, false)
            isDestructive = typedArray.getBoolean(StyleableRes.BambooButton_destructive, false)
            isDisabled = typedArray.getBoolean(StyleableRes.BambooButton_disabled, false)
            isIconTinted = typedArray.getBoolean(StyleableRes.BambooButton_iconTinted, true)

            // The disabled attribute also turns off clicks, matching setIsDisabled.
            if (isDisabled) {
                isEnabled = false
            }

            typedArray.recycle()
        }

        // Icon and label sizes are fixed in code and override the inflated layout: a 16dp square
        // icon and a 15.5sp label converted to pixels.
        getBambooButtonIcon().requestLayout()
        getBambooButtonIcon().layoutParams.width = iconSizeDp.dpToPixels()
        getBambooButtonIcon().layoutParams.height = iconSizeDp.dpToPixels()

        getBambooButtonLabel().setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            SpUtils.spToPixels(labelTextSizeSp)
        )
        getBambooButtonLabel().typeface = Typeface.create(fontName, Typeface.NORMAL)

        // Must run after the attributes are read, otherwise the button would draw in the filled
        // default state.
        updateAppearance()

        // the loading spinner is sized to the button's width, so it needs the laid out size
        if (isLaidOut() && !isLayoutRequested) {
            val spinnerDrawable: Drawable = SpinnerDrawable(width.toFloat())
            spinnerDrawable.setBounds(0, 0, width, height)
            binding.progressBar.indeterminateDrawable = spinnerDrawable
        } else {
            // The listener removes itself on the first layout change, so the spinner is created
            // once with the width at that moment and later resizes do not rebuild it.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    val spinnerDrawable: Drawable = SpinnerDrawable(width.toFloat())
                    spinnerDrawable.setBounds(0, 0, width, height)
                    binding.progressBar.indeterminateDrawable = spinnerDrawable
                }
            })
        }

        // Gives the view a spoken role description taken from a string resource.
        AccessibilityUtils.setRoleDescription(rootView, context.getString(StringRes.button_role_description))
    }

    /**
     * Only the drawable replacement and the stroke painting are skipped; the filled state still
     * applies its tint list.
     */
    fun disableBackground() {
        hasDefaultBackground = false
        updateAppearance()
    }

    /**
     * Example: inverted and enabled gives primaryColor text and icon, a customTint fill (white by
     * default) and the outlined drawable with a 3px primaryColor stroke. Only the filled default
     * tints through backgroundTintList; every other state writes fill and stroke into the drawable
     * and clears the tint so it does not cover them.
     */
    private fun updateAppearance() {
        var textColor: Int
        var backgroundTintColor: Int
        var backgroundResource: Int

        when {
            // Loading is drawn exactly like disabled, and both win over the destructive and
            // inverted states.
            isDisabled || isLoading -> {
                textColor = disabledColor
                backgroundTintColor = disabledBackground
                backgroundResource = invertedBackgroundRes
            }

            isDestructive -> {
                textColor = destructiveColor
                backgroundTintColor = customTint
                backgroundResource = invertedBackgroundRes
            }

            isInverted -> {
                textColor = primaryColor
                backgroundTintColor = customTint
                backgroundResource = invertedBackgroundRes
            }

            else -> {
                textColor = customTint
                backgroundTintColor = primaryColor
                backgroundResource = backgroundRes
            }
        }

        getBambooButtonLabel().setTextColor(textColor)
        if (isIconTinted) {
            getBambooButtonIcon().setImageTint(textColor)
        } else {
            getBambooButtonIcon().setImageTint(0)
        }

        if (hasDefaultBackground) {
            setBackgroundResource(backgroundResource)
        }
        // This is true exactly when the else branch of the when above was taken, so the filled
        // state is tinted and every other state is painted directly.
        if (!isInverted && !isDisabled && !isLoading && !isDestructive) {
            backgroundTintList = ColorStateList.valueOf(backgroundTintColor)
        } else {
            if (hasDefaultBackground) {
                (background.mutate() as GradientDrawable).apply {
                    setColor(backgroundTintColor)
                    setStroke(strokeWidth, textColor)
                }
            }
            backgroundTintList = null
        }

        // The spinner shows only while loading; the label and icon stay visible in the disabled
        // color.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A wrap_content or unspecified height becomes exactly 44dp converted to pixels; an exact
        // height from the parent is kept.
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            MeasureSpec.makeMeasureSpec(heightDp.dpToPixels(), MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * A resource id of 0 means no icon and hides the icon view.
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
     * A null or empty title hides the label, and the accessibility description is only set for
     * non-empty text.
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

    fun setClickListener(listener: () -> Unit) {
        this.setOnClickListener { listener() }
    }

    fun setDestructive(isDestructive: Boolean) {
        this.isDestructive = isDestructive
        updateAppearance()
    }

    /**
     * The 36 is in pixels and is applied to the left and right only.
     */
    fun setExtraTitlePadding() {
        val horizontalPadding = 36
        getBambooButtonLabel().setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    fun setInverted(invert: Boolean) {
        isInverted = invert
        updateAppearance()
    }

    /**
     * Unlike setIsDisabledAndClickable, this also turns off clicks.
     */
    fun setIsDisabled(isDisabled: Boolean) {
        this.isDisabled = isDisabled
        isEnabled = !isDisabled
        updateAppearance()
    }

    /**
     * Draws the disabled look but keeps the view enabled, so the click listener still fires.
     */
    fun setIsDisabledAndClickable(isDisabled: Boolean) {
        this.isDisabled = isDisabled
        isEnabled = true
        updateAppearance()
    }

    fun setIsIconTinted(isIconTinted: Boolean) {
        this.isIconTinted = isIconTinted
        updateAppearance()
    }

    /**
     * The button is enabled only when it is neither loading nor disabled, so ending loading on a
     * disabled button keeps it unclickable.
     */
    fun setLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
        isEnabled = !isLoading && !isDisabled
        updateAppearance()
    }

    fun setPrimaryColor(@ColorInt color: Int) {
        primaryColor = color
        updateAppearance()
    }

    /**
     * customTint is assigned without a redraw and is picked up by the later setInverted call,
     * which runs updateAppearance. The padding of 45 is in pixels.
     */
    fun bindConfig(config: ViewConfig.ButtonConfig) {
        this.setPadding(45, 0, 45, 0)
        config.textColorResId?.let { textColorResId ->
            customTint = textColorResId.toInt()
        }
        config.backgroundColorResId?.let { backgroundColorResId ->
            setPrimaryColor(backgroundColorResId.toInt())
        }
        if (config.removeBorder) {
            disableBackground()
        }
        setInverted(config.isInverted)
        setClickListener(listener = { config.onClick() })
        // label goes through toString, and the resulting text becomes both the title and the
        // accessibility description.
        setButtonTitle(config.label.toString())
    }
}
