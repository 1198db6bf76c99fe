/*
 * Wraps an inflated toolbar layout whose title, right-side buttons, count badges and progress bar
 * are shown, hidden and tinted through public setters. The constructor reads XML attributes for
 * the title, background colour, icon tint, navigation icon and right button drawable, then paints
 * the bar. attachToActivity later installs the bar as the activity's support action bar, sets the
 * status bar colour and wires the navigation icon to go back. currentColor is shared state that
 * colours the bar, the status bar and the badge frames and labels. Icon setters hide the text
 * button and setRightButtonTextView hides the icon buttons, so the last call decides which set
 * shows.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.analytics2.AccessibilityUtils
import app.bamboo.theme.Dimens
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColor
import app.extensions.setTintColor
import com.syrero.bamboodata.databinding.BambooToolbarBinding
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.StyleableRes
import com.syrero.bamboodata.baseClasses.BaseActivity
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.EmployeeStore
import androidx.core.content.ContextCompat

class BambooToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Stays black only when the view is built without attributes; inflation from XML replaces it
     * with the iconTint attribute, or white when that attribute is absent.
     */
    private var iconTint = Color.BLACK
    private var currentColor = CompanyController.companyColor
    /**
     * Decides whether applyCompanyColor may repaint the bar; it becomes false when XML sets a
     * background colour other than the company colour.
     */
    private var usesCompanyColor = true
    private val binding: BambooToolbarBinding
    private val toolBarTitle: TextView
        get() = binding.toolBarTitle
    private val toolBarCountLabel: TextView
        get() = binding.toolBarCountLabel
    private val toolBarCountLabelLeft: TextView
        get() = binding.toolBarCountLabelLeft
    private val askHRCountLabel: TextView
        get() = binding.askHRCountLabel
    val rightButtonTextView: TextView
        get() = binding.rightButtonTextView
    private val rightButtonHolder: RelativeLayout
        get() = binding.rightButtonHolder
    private val rightButtonIcon: VectorImageView
        get() = binding.rightButtonIcon
    private val announcementButtonIcon: VectorImageView
        get() = binding.announcementButtonIcon
    private val toolBarTitleIcon: VectorImageView
        get() = binding.toolBarTitleIcon
    private val toolbar: Toolbar
        get() = binding.toolbar

    /**
     * Points at the binding's toolbar after init; being public, callers may replace it, and only
     * the content inset in hideOptionalViews and the icon assignment in setLeftIconWithStyling go
     * through it.
     */
    var mainToolbar: Toolbar? = null

    private var defaultNavigationIcon: Drawable? = null

    /**
     * These four stay null when the view is created without attributes, so setters that go through
     * them then do nothing.
     */
    var rightButton: RelativeLayout? = null
    var rightButton2: RelativeLayout? = null
    var rightButtonAskHR: RelativeLayout? = null
    var announcementButton: RelativeLayout? = null

    init {
        // Attaching to this RelativeLayout makes the inflated layout this view's only child.
        binding = BambooToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        mainToolbar = toolbar
        // The toolbar's own title is cleared so that only the toolBarTitle text view shows a
        // title.
        toolbar.title = ""

        // isAccessibilityHeading exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28)
            toolBarTitle.isAccessibilityHeading = true

        attrs?.let {
            // The typed array is read in full before recycle below; reading it afterwards would
            // fail.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.BambooToolbar, 0, 0)
            rightButton = binding.rightButtonHolder
            val rightButtonDrawable = typedArray.getDrawable(StyleableRes.BambooToolbar_rightButtonSrc)
            rightButton2 = binding.footerLayout
            rightButtonAskHR = binding.emptyLayout
            announcementButton = binding.headerLayout
            val navigationIcon = typedArray.getDrawable(StyleableRes.BambooToolbar_navigationIcon)
            // With no navigationIcon attribute the back arrow is used, so an XML-inflated toolbar
            // always gets a navigation icon on attach.
            defaultNavigationIcon = navigationIcon ?: context.getDrawable(DrawableRes.backArrow)
            toolBarTitle.text = typedArray.getString(StyleableRes.BambooToolbar_title)
            currentColor = typedArray.getColor(StyleableRes.BambooToolbar_backgroundColor, CompanyController.companyColor)
            // For example, omitting backgroundColor yields the company colour here and so true;
            // setting any other colour yields false and keeps that colour fixed.
            usesCompanyColor = currentColor == CompanyController.companyColor
            iconTint = typedArray.getColor(StyleableRes.BambooToolbar_iconTint, Color.WHITE)
            rightButtonDrawable?.let {
                rightButtonHolder.visibility = View.VISIBLE
                rightButtonIcon.setImage(rightButtonDrawable)
                rightButtonIcon.setImageTint(iconTint)
            } ?: run {
                rightButtonHolder.visibility = View.GONE
            }
            typedArray.recycle()
        }
        // No activity exists yet, so only the toolbar background is painted; the status bar waits
        // for attachToActivity.
        setColor(null)
    }

    /**
     * True hides the icon buttons, the title icon and the Ask HR button to make room for the text
     * button; false hides only the text button.
     */
    private fun hideOptionalViews(configuringTextView: Boolean) {
        if (configuringTextView) {
            rightButton?.visibility = View.GONE
            rightButton2?.visibility = View.GONE
            announcementButton?.visibility = View.GONE
            toolBarTitleIcon.visibility = View.GONE
            // The wider start inset applies only when announcements and Ask HR are enabled and the
            // community widget is not.
            if (EmployeeStore.getAreAnnouncementsEnabled() && !CompanyStore.isEmployeeCommunityWidgetEnabled && EmployeeStore.isAskHREnabled) {
                mainToolbar?.contentInsetStartWithNavigation = Dimens.height190
            }
            rightButtonAskHR?.visibility = View.GONE
        } else {
            rightButtonTextView.visibility = View.GONE
        }
    }

    private fun onBackClick(activity: BaseActivity, view: View) {
        // Closes the keyboard before navigating back, so it does not remain over the previous
        // screen.
        activity.hideKeyboard()
        // From Android 14 back goes through the OnBackPressedDispatcher, so registered callbacks
        // run; older versions call the deprecated onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                activity.onBackPressedDispatcher.onBackPressed()
            } catch (e: Error) {
            }
        } else {
            @Suppress("DEPRECATION") activity.onBackPressed()
        }
    }

    private fun setColor(activity: BaseActivity?) {
        toolbar.setBackgroundColor(currentColor)
        activity?.let {
            // The company colour is painted by the no-argument setStatusBarColor; any other colour
            // is passed explicitly.
            if (currentColor == CompanyController.companyColor) {
                it.setStatusBarColor()
            } else {
                it.setStatusBarColor(currentColor)
            }
        }
    }

    fun attachToActivity(activity: BaseActivity) {
        toolBarTitleIcon.visibility = View.GONE
        setColor(activity)
        // setSupportActionBar must come first, since supportActionBar is null until it has been
        // set.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.title = ""
        // Reassigned on each attach, so an icon set earlier by setLeftIconWithStyling is replaced;
        // with no attributes the default is null and no icon shows.
        toolbar.navigationIcon = defaultNavigationIcon
        toolbar.navigationIcon?.let {
            it.setTintColor(iconTint)
        }
        toolbar.setNavigationOnClickListener { view ->
            onBackClick(activity, view)
        }
    }

    /**
     * Re-reads the company colour, for example after it changes, but leaves a bar alone whose XML
     * colour differed from it.
     */
    fun applyCompanyColor(activity: BaseActivity) {
        if (usesCompanyColor) {
            currentColor = CompanyController.companyColor
            setColor(activity)
        }
    }

    fun setTitle(title: String?) {
        toolBarTitle.text = title
    }

    /**
     * Sets the drawable for the toolbar title icon.
     * @param contentDescription The content description is optional - if left out a default one is applied.
     */
    fun setToolBarTitleIcon(drawableId: Int, contentDescription: String? = null) {
        // Hides the text button so it and the title icon never show together.
        hideOptionalViews(false)
        val contentDesc = contentDescription ?: context.getString(StringRes.defaultContentDescription)
        toolBarTitleIcon.visibility = View.VISIBLE
        toolBarTitleIcon.setImage(drawableId)
        toolBarTitleIcon.contentDescription = contentDesc
    }

    /**
     * Sets the drawable for the right button.
     * @param contentDescription The content description is optional - if left out a default one is applied.
     */
    fun setRightButtonIcon(drawableId: Int?, contentDescription: String? = null) {
        hideOptionalViews(false)
        if (drawableId != null) {
            val contentDesc = contentDescription ?: context.getString(StringRes.defaultContentDescription)
            rightButtonHolder.visibility = View.VISIBLE
            rightButtonIcon.setImage(drawableId)
            rightButtonIcon.contentDescription = contentDesc
            // Gives screen readers a button role, since the icon is not itself a Button widget.
            AccessibilityUtils.setRoleDescription(rightButtonIcon, context.getString(StringRes.buttonRole))
        } else {
            rightButtonHolder.visibility = View.GONE
        }
    }
    
    fun setRightButton2Icon(drawableId: Int?) {
        hideOptionalViews(false)
        if (drawableId != null) {
            // Uses the binding directly, so this works even when rightButton2 is null because the
            // view had no attributes.
            binding.footerLayout.visibility = View.VISIBLE
            binding.searchIcon.setImage(drawableId)
        } else {
            binding.footerLayout.visibility = View.GONE
        }
    }

    fun setLeftIconWithStyling(context: Context, drawableId: Int, widthDp: Int, heightDp: Int) {
        ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
            val imageView = VectorImageView(context).apply { setImage(drawable, resize = true, width = widthDp, height = heightDp) }
            mainToolbar?.navigationIcon = imageView.drawable
            toolbar.navigationIcon?.let { icon ->
                icon.setTintColor(iconTint)
            }
        }
    }

    fun setRightButtonTextView(buttonText:  String?) {
        hideOptionalViews(true)
        if (buttonText != null) {
            rightButtonTextView.visibility = View.VISIBLE
            rightButtonTextView.text = buttonText
        } else {
            rightButtonTextView.visibility = View.GONE
        }
    }

    /**
     * Allows the top bar icons to be changed in size
     * Default icon size = 25dp
     */
    fun setRightButtonIconSizeInDP(width: Int = 25, height: Int = 25) {
        // Both the right button and the announcement icon take the same size.
        rightButtonIcon.setSizeInDP(width, height)
        announcementButtonIcon.setSizeInDP(width, height)
    }


    fun setRightButtonVisibility(setVisible: Boolean) {
        rightButton?.visibility = if (setVisible) { View.VISIBLE } else { View.GONE }
    }

    fun setAnnouncementButtonIcon(drawableId: Int?) {
        hideOptionalViews(false)
        if (drawableId != null) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.announcementButtonIcon.setImage(drawableId)
        } else {
            binding.headerLayout.visibility = View.GONE
        }
    }

    fun setRightButtonEnabled(setEnabled: Boolean) {
        rightButton?.isEnabled = setEnabled
        // When disabled, the icon is greyed with the iconDisabled colour from the application
        // context; without attributes rightButton is null and only the tint changes.
        rightButtonIcon.setImageTint(if (setEnabled) iconTint else BaseApplication.getContext().getColor(ColorRes.iconDisabled))
    }

    fun setRightButtonHolderVisibility(setVisible: Boolean) {
        rightButtonHolder.visibility = if (setVisible) { View.VISIBLE } else { View.GONE }
    }

    fun setRightButtonAskHRVisibility(setVisible: Boolean) {
        rightButtonAskHR?.visibility = if (setVisible) { View.VISIBLE } else { View.GONE }
    }

    fun setToolbarCountView(show: Boolean) {
        if (show) {
            // With the community widget enabled, the second frame takes the badge colour and the
            // right-hand count label is hidden.
            if (CompanyStore.isEmployeeCommunityWidgetEnabled) {
                binding.secondFrame.backgroundTintList = ColorStateList.valueOf(context.getColor(ColorRes.countBadge)) 
                toolBarCountLabel.visibility = GONE
            }
            binding.firstFrame.visibility = VISIBLE
            binding.fourthFrame.visibility = VISIBLE
            // Badges read currentColor at call time, so a later applyCompanyColor does not
            // recolour badges that are already showing.
            binding.firstFrame.backgroundTintList = ColorStateList.valueOf(currentColor)
            binding.fourthFrame.backgroundTintList = ColorStateList.valueOf(currentColor)
            toolBarCountLabel.setTextColor(currentColor)
            toolBarCountLabelLeft.setTextColor(currentColor)
        } else {
            binding.firstFrame.visibility = GONE
            binding.fourthFrame.visibility = GONE
        }
    }

    fun setToolbarCount(count: String?) {
        // Both labels always carry the same text, whichever side is visible.
        toolBarCountLabel.text = count
        toolBarCountLabelLeft.text = count
    }

    fun setAskHRCountView(show: Boolean) {
        if (show) {
            binding.bottomFrame.backgroundTintList = ColorStateList.valueOf(context.getColor(ColorRes.textSecondary))
            binding.topFrame.visibility = VISIBLE
            binding.topFrame.backgroundTintList = ColorStateList.valueOf(currentColor)
            askHRCountLabel.setTextColor(currentColor)
            // The label is set to the fixed text "1" each time the badge is shown.
            askHRCountLabel.text = 1.toString()
        } else {
            binding.topFrame.visibility = GONE
        }
    }

    fun setLoading(isLoading: Boolean) {
        // The right button is disabled while loading and re-enabled afterwards, which restores the
        // normal icon tint.
        setRightButtonEnabled(!isLoading)
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.animate()
            // The progress bar takes the icon's place; the else branch below swaps them back.
            rightButtonIcon.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.progressBar.clearAnimation()
            rightButtonIcon.visibility = View.VISIBLE
        }
    }
}
