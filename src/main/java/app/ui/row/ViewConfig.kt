/*
 * Describes UI elements for a row, each of which can be built as a classic Android view or drawn
 * as Compose content. The sealed class has twelve immutable data-class configs, and each one is
 * handled by only one of the two render paths. createView switches on the subtype to build and
 * bind a platform view for the five view-backed configs, returning null for all others.
 * CreateComposeView switches on the subtype to draw the seven Compose-backed configs inside a Box
 * that carries the caller's modifier; any other config leaves that Box empty.
 */
package app.ui.row

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.bamboo.theme.LocalAppColors
import app.images.ImageSize
import app.images.resourceImage
import app.notifications.views.ImageTextRow
import app.notifications.views.PillViewCompose
import app.notifications.views.StackedAvatarViewCompose
import buttons.AppButtonCompose
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.sharedUI.components.BambooButton
import com.syrero.bamboodata.sharedUI.components.PillView
import com.syrero.bamboodata.sharedUI.views.StackedAvatarView2

/**
 * A view configuration that can be built as a classic Android [View] ([createView])
 * or emitted as Compose content ([CreateComposeView]).
 */
sealed class ViewConfig: ViewFactory {

    // Compose-only configurations have no Android view and yield null.
    override fun createView(context: Context): View? {
        // The subtype decides the widget; every Compose-only config falls through to the else
        // branch and returns null.
        return when(this) {
            is IconConfig -> ImageView(context).apply {
                setImageResource(iconResourceId)

                // Inside apply, plain this is the ImageView, so the config's fields are reached
                // through this@ViewConfig; a null colorResId leaves the drawable untinted, and the
                // colour is resolved through the application context, not the context argument.
                this@ViewConfig.colorResId?.let {
                    setColorFilter(BaseApplication.getContext().getColor(it))
                }

                // These are LinearLayout params built from the config's pixel width and height, so
                // the size is honoured as given only under a LinearLayout parent.
                layoutParams = LinearLayout.LayoutParams(this@ViewConfig.width, this@ViewConfig.height)
                // Each click calls the config's onClick lambda.
                setOnClickListener { this@ViewConfig.onClick() }
            }
            is ButtonConfig -> BambooButton(context).apply {
                // The button takes the whole config and reads its label, colours and flags from
                // it.
                bindConfig(this@ViewConfig)
            }
            is PillButtonConfig, is PillTextConfig -> {
                // Both pill configs share one PillView; the inner when picks the styling call, and
                // its else never runs because the outer branch admits only these two types.
                PillView(context).apply {
                    when(this@ViewConfig) {
                        is PillButtonConfig -> applyStyle(this@ViewConfig)
                        is PillTextConfig -> applyStatus(this@ViewConfig)
                        else -> {}
                    }
                }
            }
            is StackedAvatarsConfig -> StackedAvatarView2(context).apply {
                // The URL list and the cap are passed through unchanged; StackedAvatarView2
                // decides how to apply the cap.
                showPhotos(
                    photoUrls = this@ViewConfig.urls,
                    maxPhotoCount = this@ViewConfig.maxCount
                )
            }
            else -> null
        }
    }

    /**
     * The caller's modifier goes on the wrapping Box, not on the inner content, so a view-only
     * config still yields an empty Box sized by that modifier.
     */
    @Composable
    fun CreateComposeView(
        modifier: Modifier
    ){
        Box(modifier = modifier) {
        when (this@ViewConfig) {
            is VectorImageComposeConfig -> {
                // A null iconColor falls back to the theme's primary colour; imageSize is passed
                // on even when null.
                resourceImage(
                    resId = iconResId,
                    imageSize = imageSize,
                    colorFilter = ColorFilter.tint(
                        color = iconColor ?: LocalAppColors.current.primary
                    )
                )
            }
            is VectorImageWithBorderConfig -> {
                // This local shadows the property so the fallback to the theme's primary colour is
                // worked out once.
                val iconTint = iconTint ?: LocalAppColors.current.primary
                // The border is applied before the padding, so the padding sits inside the border:
                // a 24dp icon with 4dp horizontal padding gives a bordered box 32dp wide.
                resourceImage(
                    resId = iconResId,
                    colorFilter = ColorFilter.tint(iconTint),
                    modifier = Modifier
                        .border(
                            width = borderThickness,
                            color = borderColor ?: LocalAppColors.current.primary,
                            shape = borderShape
                        )
                        .padding(
                            horizontal = paddingHorizontal,
                            vertical = paddingVertical
                        )
                )
            }
            is ButtonComposeConfig -> {
                // "$label" turns the CharSequence into a String; isInverted is passed as the
                // outlined style, and a null textColorResId falls back to the theme's primary
                // colour.
                AppButtonCompose(
                    text = "$label",
                    contentColor = textColorResId?.let { Color(it) } ?: LocalAppColors.current.primary,
                    outlined = isInverted,
                    disabled = isDisabled,
                    onClickAction = { onClick() }
                )
            }
            is ImageTextComposeConfig -> {
                ImageTextRow(text, imageResId)
            }
            is PillTextComposeConfig -> {
                // Color(Int) reads fgColor and bgColor as packed ARGB values, and
                // shouldFadeBackground is passed as the selected flag.
                PillViewCompose(
                    text = "$text",
                    textColor = Color(fgColor),
                    backgroundColor = Color(bgColor),
                    selected = shouldFadeBackground
                )
            }
            is StackedAvatarsComposeConfig -> {
                StackedAvatarViewCompose(urls, maxCount)
            }
            is CustomViewConfig -> {
                // The caller's composable is drawn inside the Box, so it sits within the area the
                // modifier sets.
                content()
            }
            else -> {}
        }
        }

    }

    /**
     * Compose-only tinted vector drawable; the tint and size may be null and are resolved when it
     * is drawn.
     */
    data class VectorImageComposeConfig protected constructor(
        @DrawableRes
        val iconResId: Int,
        val iconColor: Color?,
        val imageSize: ImageSize?
    ) : ViewConfig() {
        /**
         * Each config's toString uses its own short label with all of its fields, rather than the
         * data class's generated name.
         */
        override fun toString(): String =
            "VectorImageCompose(iconResId=$iconResId, iconColor=$iconColor, imageSize=$imageSize)"
    }

    /**
     * Compose-only icon drawn inside a shaped border; the border colour and tint fall back to the
     * theme's primary colour when null.
     */
    data class VectorImageWithBorderConfig protected constructor(
        @DrawableRes
        val iconResId: Int,
        val iconTint: Color?,
        val borderColor: Color?,
        val borderThickness: Dp,
        val borderShape: Shape,
        val paddingHorizontal: Dp,
        val paddingVertical: Dp
    ) : ViewConfig() {
        override fun toString(): String =
            "VectorImageWithBorderCompose(iconResId=$iconResId, iconTint=$iconTint, borderColor=$borderColor, " +
                "borderThickness=$borderThickness, borderShape=$borderShape, " +
                "paddingHorizontal=$paddingHorizontal, paddingVertical=$paddingVertical)"
    }

    /**
     * View-only icon with a width and height in pixels; because onClick is a lambda, equality
     * between two configs depends on the two lambdas being equal, not on what they do.
     */
    data class IconConfig protected constructor(
        @DrawableRes
        val iconResourceId: Int,
        @ColorRes
        val colorResId: Int?,

        @Px
        val width: Int,
        @Px
        val height: Int,
        val onClick: () -> Unit
    ) : ViewConfig() {
        override fun toString(): String =
            "ImageView(iconResourceId=$iconResourceId, colorResId=$colorResId, width=$width, " +
                "height=$height, onClick=$onClick)"
    }

    /**
     * Unlike the other configs, this one has a public constructor with defaults, so only label and
     * onClick must be given; isDisabled is private.
     */
    data class ButtonConfig(
        val label: CharSequence,
        @ColorRes val textColorResId: Int? = null,
        @ColorRes val backgroundColorResId: Int? = null,
        val isInverted: Boolean = false,
        val removeBorder: Boolean = false,
        private val isDisabled: Boolean = false,
        val onClick: () -> Unit
    ): ViewConfig() {
        override fun toString(): String =
            "BambooButton(label=$label, textColorResId=$textColorResId, backgroundColorResId=$backgroundColorResId, " +
                "isInverted=$isInverted, removeBorder=$removeBorder, isDisabled=$isDisabled, onClick=$onClick)"
    }

    /**
     * View-only pill handled by PillView.applyStyle; the colour fields are tint resource ids.
     */
    data class PillButtonConfig protected constructor(
        val label: CharSequence,
        val fgTintResId: Int,
        val bgTintResId: Int,
        val showBorder: Boolean,
        val isDisabled: Boolean,
        val fgColorIsCompanyColor: Boolean,
        val bgColorIsCompanyColor: Boolean,
        val onClick: () -> Unit
    ) : ViewConfig() {
        override fun toString(): String =
            "PillButton(label=$label, fgTintResId=$fgTintResId, bgTintResId=$bgTintResId, showBorder=$showBorder, " +
                "isDisabled=$isDisabled, fgColorIsCompanyColor=$fgColorIsCompanyColor, " +
                "bgColorIsCompanyColor=$bgColorIsCompanyColor, onClick=$onClick)"
    }

    /**
     * View-only pill handled by PillView.applyStatus; its fields match PillTextComposeConfig,
     * which belongs to the Compose path.
     */
    data class PillTextConfig protected constructor(
        val text: CharSequence,
        val fgColor: Int,
        val bgColor: Int,
        val shouldFadeBackground : Boolean
    ) : ViewConfig() {
        override fun toString(): String =
            "PillText(text=$text, fgColor=$fgColor, bgColor=$bgColor, shouldFadeBackground=$shouldFadeBackground)"
    }

    /**
     * View-only avatar stack; maxCount is passed to StackedAvatarView2 as the photo cap.
     */
    data class StackedAvatarsConfig protected constructor(
        val urls: List<String>,
        val maxCount: Int
    ) : ViewConfig() {
        override fun toString(): String =
            "StackedAvatars(urls=$urls, maxCount=$maxCount)"
    }

    /**
     * Compose counterpart of StackedAvatarsConfig, with the same two fields passed to
     * StackedAvatarViewCompose.
     */
    data class StackedAvatarsComposeConfig protected constructor(
        val urls: List<String>,
        val maxCount: Int
    ) : ViewConfig() {
        override fun toString(): String =
            "StackedAvatarsCompose(urls=$urls, maxCount=$maxCount)"
    }

    /**
     * Compose button; its text colour field is converted with Color(Int) when drawn.
     */
    data class ButtonComposeConfig protected constructor(
        val label: CharSequence,
        @ColorRes
        val textColorResId: Int?,
        @ColorRes
        private val backgroundColorResId: Int?,

        val isInverted: Boolean,
        private val removeBorder: Boolean,
        val isDisabled: Boolean,

        val onClick: () -> Unit
    ) : ViewConfig() {
        override fun toString(): String =
            "BambooButtonCompose(label=$label, textColorResId=$textColorResId, " +
                "backgroundColorResId=$backgroundColorResId, isInverted=$isInverted, " +
                "removeBorder=$removeBorder, isDisabled=$isDisabled, onClick=$onClick)"
    }

    /**
     * Compose pill whose colours are ARGB ints rather than resource ids.
     */
    data class PillTextComposeConfig protected constructor(
        val text: CharSequence,
        val fgColor: Int,
        val bgColor: Int,
        val shouldFadeBackground : Boolean
    ) : ViewConfig() {
        override fun toString(): String =
            "PillTextCompose(text=$text, fgColor=$fgColor, bgColor=$bgColor, " +
                "shouldFadeBackground=$shouldFadeBackground)"
    }

    /**
     * Carries arbitrary composable content; two instances are equal only when their content
     * lambdas are equal.
     */
    data class CustomViewConfig protected constructor(
        val content: @Composable () -> Unit
    ) : ViewConfig(){
        override fun toString(): String =
            "CustomViewCompose(content=$content)"
    }

    /**
     * Compose row that draws an image with text, passing the drawable resource id and the string
     * to ImageTextRow.
     */
    data class ImageTextComposeConfig protected constructor(
        val text: String,
        @DrawableRes
        val imageResId: Int
    ) : ViewConfig() {
        override fun toString(): String =
            "ImageTextCompose(text=$text, imageResId=$imageResId)"
    }

}
