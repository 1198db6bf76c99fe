/*
 * Describes what a row shows at its start as a closed set of variants that either build a classic
 * Android View or draw in Compose. createView covers WrappedIcon, Avatar and VectorImage and
 * returns null for the rest. CreateComposeView covers WrappedIconCompose, AvatarCompose and
 * CustomImageCompose and draws nothing for the rest, so callers must use the path that matches
 * their variant.
 */
package app.ui.row

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.images.ImageDimensions
import app.images.ImageSize
import app.images.avatarImage
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.sharedUI.views.CircleyImageView
import com.syrero.bamboodata.sharedUI.views.VectorImageView
import com.syrero.bamboodata.sharedUI.views.WrappedIconView

sealed class LeftConfig : ViewFactory {
    data class WrappedIcon(
        @DrawableRes val iconResId: Int,
        @ColorInt val iconTint: Int,
    ) : LeftConfig()

    /**
     * The default tint is read from CompanyController.companyColor when an instance is built
     * without one, so it reflects that value at construction time.
     */
    data class WrappedIconCompose(
        @DrawableRes val iconResId: Int,
        val iconTint: Color? = Color(CompanyController.companyColor),
        val bgColor: Color? = null,
        val iconSize: ImageSize? = null,
        val boxSize: BoxSize? = null,
    ) : LeftConfig()

    data class Avatar(
        val url: String? = null,
    ) : LeftConfig()

    data class AvatarCompose(
        val url: String? = null,
        val imageSize: ImageSize? = null,
        val imageType: ImageDimensions? = null,
        val contentScale: ContentScale,
    ) : LeftConfig()

    data class CustomImageCompose(
        val content: @Composable () -> Unit,
    ) : LeftConfig()

    data class VectorImage(
        @DrawableRes val iconResId: Int,
        @ColorRes val iconTint: Int? = null,
    ) : LeftConfig()

    class BoxSize

    override fun createView(context: Context): View? {
        return when (this) {
            is WrappedIcon -> WrappedIconView(context).apply {
                // Inside apply, plain this is the view, so the qualified this@LeftConfig is what
                // hands the config itself to bind.
                bind(this@LeftConfig)
            }
            is Avatar -> CircleyImageView(context).apply {
                url?.let { setImageUrl(it) }
            }
            is VectorImage -> VectorImageView(context).apply {
                setImage(iconResId)
                // iconTint holds a color resource id, which is resolved to a color int through the
                // context before tinting; null leaves the view's own tint.
                iconTint?.let { setImageTint(context.getColor(it)) }
            }
            else -> null
        }
    }

    /**
     * Every variant gets a Box carrying the modifier, so layout sizing still applies when nothing
     * is drawn, such as for a View-only variant or an AvatarCompose whose url is null.
     */
    @Composable
    fun CreateComposeView(modifier: Modifier) = Box(modifier = modifier) {
        when (this@LeftConfig) {
            is WrappedIconCompose -> app.images.WrappedIcon(
                resId = iconResId,
                tint = iconTint,
                background = bgColor,
                imageSize = iconSize,
                boxSize = boxSize
            )
            is CustomImageCompose -> content()
            is AvatarCompose -> url?.let { avatarUrl ->
                avatarImage(
                    url = avatarUrl,
                    imageSize = imageSize,
                    imageDimensions = imageType,
                    contentScale = contentScale
                )
            }
            else -> {}
        }
    }
}
