package app.ui.row

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.bamboo.theme.AppLocals
import app.bamboo.theme.Dimens
import app.bamboo.theme.TextSizes
import com.syrero.bamboodata.sharedUI.views.StandardStackedTextView

/**
 * Every slot config is nullable, and only progressBarConfig, onClick and the accessibility fields
 * have defaults.
 */
data class RowConfig2(
    val progressBarConfig: ProgressBarConfig? = null,
    val leftConfig: LeftConfig?,
    val middleConfig: RowConfig?,
    val rightConfig: ViewConfig?,
    val showDivider: Boolean,
    val onClick: (() -> Unit)? = null, // this is the row's onClick, not a specific sub-view's onClick
    val contentDescription: String? = null,
    val accOnDoubleTapMessage: String? = null,
    val useThickDivider: Boolean = false,
)

/**
 * Each subtype renders through exactly one path. Standard and NameAndDescription build a View, and
 * the compose subtypes build Compose content.
 */
sealed class RowConfig : ViewFactory {
    /**
     * The configuration for the stacked text view.
     *
     * @property primary the primary text for the view.
     * @property secondary the secondary [CharSequence] for the view, or null if not needed.
     * @property tertiary the tertiary [CharSequence] for the view, or null if not needed.
     * @property includeStartMargin whether the view has a start margin (defaults to true).
     */
    data class Standard(
        val primary: CharSequence,
        val secondary: CharSequence?,
        val tertiary: CharSequence? = null,
        val includeStartMargin: Boolean = true,
    ) : RowConfig()

    /**
     * Compose-only config with up to three plain-string lines. Here the secondary and tertiary
     * lines share one colour.
     */
    data class StandardCompose(
        val primary: String,
        val secondary: String? = null,
        val tertiary: String? = null,
        val primaryResId: Int? = null,
        val otherResID: Int? = null,
        val includeStartMargin: Boolean = false,
        val maxLines: Int? = null
    ) : RowConfig()

    /**
     * The configuration for the stacked text view.
     *
     * @property primary the primary [AnnotatedString] for the view.
     * @property secondary the secondary [AnnotatedString] for the view.
     * @property quaternary the quaternary [AnnotatedString] for the view, or null if not needed.
     * @property tertiary the tertiary [AnnotatedString] for the view, or null if not needed.
     * @property includeStartMargin whether the view has a start margin.
     */
    data class CustomCompose(
        val primary: AnnotatedString,
        val secondary: AnnotatedString? = null,
        val tertiary: AnnotatedString? = null,
        val quaternary: AnnotatedString? = null,
        val inlineContentMap: Map<String, InlineTextContent> = emptyMap(),
        val primaryResId: Int? = null,
        val nonPrimaryColor: Color? = null,
        val includeStartMargin: Boolean = false,
        val maxLines: Int? = null
    ) : RowConfig()

    /**
     * Hands the whole middle slot to the caller. The content is invoked as is, with no column,
     * padding or modifier added.
     */
    data class CustomMiddleCompose(
        val content: @Composable () -> Unit,
    ) : RowConfig()

    /**
     * Configuration for a row with a single line of text for compose views.
     * One line is required, a second line is optional, but is styled as a header/de-emphasized
     * text.
     * @param name Primary line of text.
     * @param description Optional second line of text that will be styled as a de-emphasized
     * Ex: label, description text or sub-text.
     * @param nameTint Optional custom color tint for the name.
     * @param descriptionTint Optional custom color tint for the description.
     */
    data class NameAndDescriptionSingleLinesCompose(
        val name: String,
        val description: String? = null,
        val nameTint: Color? = null, // this is set by default when naming null, simply use default parameter
        val descriptionTint: Color? = null
    ) : RowConfig()

    /**
     * Same lines and colour fallbacks as the single-line variant, but neither line is limited in
     * length. The description shows whenever it is non-null.
     */
    data class NameAndDescriptionCompose(
        val name: String,
        val description: String? = null,
        val nameTint: Color? = null, // this is set by default when naming null, simply use default parameter
        val descriptionTint: Color? = null,
    ) : RowConfig()
    /**
     * Configuration for a row with a single line of text.
     * @property name Primary line of text.
     * @property description Optional second line of text that will be styled as a de-emphasized
     * Ex: label, description text or sub-text.
     * @property descriptionTintResId Color to apply to other line of text.
     * @property includeStartMargin Whether to apply default start layout margin. Defaults to true
     * @property nameTintResId Color to apply to the name.
     */
    data class NameAndDescription(
        val name: CharSequence,
        val description: CharSequence? = null,
        @ColorRes val descriptionTintResId: Int,
        val includeStartMargin: Boolean = true,
        @ColorRes val nameTintResId: Int
    ) : RowConfig()

    /**
     * Builds a classic View for the two view-only configs and returns null for every compose
     * config. Callers need to pick this or createComposeView depending on the subtype.
     */
    override fun createView(context: Context): View? {
        var theView: StandardStackedTextView? = null
        if (this is Standard) {
            theView = StandardStackedTextView(context)
            theView.bindStackedConfig(this)
        } else if (this is NameAndDescription) {
            theView = StandardStackedTextView(context)
            theView.bindTextConfig(this)
        }
        return theView
    }

    /**
     * Renders this config as Compose content and returns null for the view-only configs. The outer
     * modifier is applied only by the two NameAndDescription variants. The other compose variants
     * lay out with their own fixed padding and ignore it.
     */
    @Composable
    open fun createComposeView(modifier: Modifier?): Unit? =
        when (val middleConfig = this) {
            is StandardCompose -> {
                // Both the secondary and tertiary lines use this colour. It falls back to the
                // theme's assistive colour when otherResID is null.
                val secondaryAndTertiaryColor: Color = middleConfig.otherResID?.let {
                    colorResource(it)
                } ?: AppLocals.current.assistive
                // Lines stack top to bottom in the order primary, secondary, tertiary. Each Text
                // adds its own vertical halfSpacing5 above and below, so two adjacent lines sit
                // twice that apart.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The maxLines limit applies to each line separately, not to the column as a
                    // whole. With maxLines = 2 and all three strings present, up to six lines can
                    // show. A null limit becomes Int.MAX_VALUE, which means no cap.
                    Text(
                        modifier = Modifier.padding(
                            horizontal = Dimens.spacing16,
                            vertical = Dimens.halfSpacing5
                        ),
                        text = middleConfig.primary,
                        color = middleConfig.primaryResId?.let {
                            colorResource(it)
                        } ?: AppLocals.current.neutral,
                        fontSize = TextSizes.titleSize,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = middleConfig.maxLines ?: Int.MAX_VALUE
                    )
                    // When secondary or tertiary is null, its row is skipped entirely, so the
                    // remaining lines close up with no gap.
                    middleConfig.secondary?.let {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.secondary,
                            color = secondaryAndTertiaryColor,
                            fontSize = TextSizes.subtitleSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = middleConfig.maxLines ?: Int.MAX_VALUE
                        )
                    }
                    middleConfig.tertiary?.let {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.tertiary,
                            color = secondaryAndTertiaryColor,
                            fontSize = TextSizes.subtitleSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = middleConfig.maxLines ?: Int.MAX_VALUE
                        )
                    }
                }
            }
            is CustomCompose -> {
                // The single nonPrimaryColor tints the secondary, tertiary and quaternary lines
                // alike. When it is null they take the theme's assistive colour.
                val secondaryAndTertiaryColor: Color =
                    middleConfig.nonPrimaryColor ?: AppLocals.current.assistive
                // Lines stack in the fixed order primary, secondary, tertiary, quaternary. Any
                // null line is left out.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every line shares the same inlineContentMap, so a placeholder id used in any
                    // of the four strings resolves against the one map.
                    Text(
                        modifier = Modifier.padding(
                            horizontal = Dimens.spacing16,
                            vertical = Dimens.halfSpacing5
                        ),
                        text = middleConfig.primary,
                        color = middleConfig.primaryResId?.let {
                            colorResource(it)
                        } ?: AppLocals.current.neutral,
                        fontSize = TextSizes.titleSize,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = middleConfig.maxLines ?: Int.MAX_VALUE,
                        inlineContent = middleConfig.inlineContentMap
                    )
                    middleConfig.secondary?.let {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.secondary,
                            color = secondaryAndTertiaryColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = middleConfig.maxLines ?: Int.MAX_VALUE,
                            inlineContent = middleConfig.inlineContentMap
                        )
                    }
                    middleConfig.tertiary?.let {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.tertiary,
                            color = secondaryAndTertiaryColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = middleConfig.maxLines ?: Int.MAX_VALUE,
                            inlineContent = middleConfig.inlineContentMap
                        )
                    }
                    // The quaternary line comes after the tertiary one even though it is declared
                    // before it in the constructor.
                    middleConfig.quaternary?.let {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.quaternary,
                            color = secondaryAndTertiaryColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = middleConfig.maxLines ?: Int.MAX_VALUE,
                            inlineContent = middleConfig.inlineContentMap
                        )
                    }
                }
            }
            is NameAndDescriptionSingleLinesCompose -> {
                // The caller's modifier sits on the outer column. Each Text keeps its own padding
                // inside it.
                Column(
                    modifier = modifier ?: Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both lines in this variant are held to one line and ellipsized, whatever the
                    // text length.
                    Text(
                        modifier = Modifier.padding(
                            horizontal = Dimens.spacing16,
                            vertical = Dimens.halfSpacing5
                        ),
                        text = middleConfig.name,
                        color = middleConfig.nameTint ?: AppLocals.current.neutral,
                        fontSize = TextSizes.titleSize,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // isNullOrEmpty means an empty description draws nothing. In
                    // NameAndDescriptionCompose only null is skipped, so an empty string there
                    // still takes a padded row.
                    if (!middleConfig.description.isNullOrEmpty()) {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.description,
                            color = middleConfig.descriptionTint ?: AppLocals.current.assistive,
                            fontSize = TextSizes.subtitleSize,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            is NameAndDescriptionCompose -> {
                // The caller's modifier sits on the outer column. Each Text keeps its own padding
                // inside it.
                Column(
                    modifier = modifier ?: Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // No maxLines is set here, so the name and description wrap as far as they
                    // need and ellipsize only under outer constraints.
                    Text(
                        modifier = Modifier.padding(
                            horizontal = Dimens.spacing16,
                            vertical = Dimens.halfSpacing5
                        ),
                        text = middleConfig.name,
                        color = middleConfig.nameTint ?: AppLocals.current.neutral,
                        fontSize = TextSizes.titleSize,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis
                    )
                    middleConfig.description?.let {
                        Text(
                            modifier = Modifier.padding(
                                horizontal = Dimens.spacing16,
                                vertical = Dimens.halfSpacing5
                            ),
                            text = middleConfig.description,
                            color = middleConfig.descriptionTint ?: AppLocals.current.assistive,
                            fontSize = TextSizes.subtitleSize,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            is CustomMiddleCompose -> middleConfig.content()
            // View-only configurations have no compose content
            else -> null
        }
}
