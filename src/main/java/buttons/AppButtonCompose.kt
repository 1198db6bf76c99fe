package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.images.resourceImage
import app.images.ImageDimensions
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalAppColors
import app.bamboo.theme.TextSizes

/**
 * a button component
 *
 * @param text the text to display
 * @param icon the icon to display, -1 for none
 * @param backgroundColor the button background color, or the outline color when outlined
 * @param contentColor the button content color, or the background color when outlined
 * @param outlined Optional, the button is Outlined
 * @param primary Optional, the button is Primary
 * @param secondary Optional, the button is Secondary
 * @param tertiary Optional, the button is Tertiary
 * @param wrapWidth Optional, the button is Wrapped
 * @param disabled Optional, the button takes no clicks and shows its content faded
 * @param fontSize the font size of the text
 * @param fontWeight the font weight of the text
 * @param tintIcon whether the icon is tinted with the content color
 * @param innerPadding The inner padding
 * @param modifier Optionally passed modifier
 * @param innerContent additional composable content for the button
 * @param onClickAction the click action
 */
@Composable
fun AppButtonCompose(
    text: String? = null,
    icon: Int = -1,
    backgroundColor: Color = defaultButtonColor(),
    contentColor: Color = LocalAppColors.current.primary,
    outlined: Boolean = false,
    primary: Boolean = false,
    secondary: Boolean = false,
    tertiary: Boolean = false,
    wrapWidth: Boolean = false,
    disabled: Boolean = false,
    fontSize: TextUnit = TextSizes.button,
    fontWeight: FontWeight = FontWeight.Medium,
    tintIcon: Boolean = true,
    innerPadding: PaddingValues = ButtonDefaults.ContentPadding,
    modifier: Modifier = Modifier,
    innerContent: @Composable () -> Unit = {},
    onClickAction: () -> Unit,
) {
    //get the border size and color
    var borderColor: Color = contentColor
    // The border colour also serves as the text, icon and content colour, both when enabled and
    // when disabled.
    val borderSize: Dp
    val containerColor: Color
    // The flags are checked in this order and the first true one wins, so primary overrides
    // secondary, tertiary and outlined.
    if (primary) {
        borderColor = LocalAppColors.current.onPrimary
        containerColor = LocalAppColors.current.primary
        borderSize = 1.dp
    } else if (secondary) {
        borderColor = LocalAppColors.current.onPrimary
        containerColor = LocalAppColors.current.secondary
        // The zero width means no border is drawn.
        borderSize = 0.dp
    } else if (tertiary) {
        borderColor = LocalAppColors.current.tertiary
        borderSize = 1.dp
        // Tertiary fills with contentColor and ignores backgroundColor.
        containerColor = contentColor
    } else if (!outlined) {
        // A plain button keeps contentColor as its text colour.
        borderSize = 0.dp
        containerColor = backgroundColor
    } else {
        // Outlined swaps the roles: backgroundColor becomes the outline and text colour, and
        // contentColor becomes the fill.
        borderColor = backgroundColor
        borderSize = 1.dp
        containerColor = contentColor
    }

    if (disabled) {
        // The text, icon and border fade; the fill stays.
        borderColor = borderColor.copy(alpha = 0.38f)
    }

    //create the border stroke
    val textStroke = if (
        borderSize != 1.dp
    ) {
        // A stroke is built only at exactly 1.dp, so the 0.dp branches get no border.
        null
    } else {
        BorderStroke(borderSize, borderColor)
    }

    //create the modifier for all the content to sit within
    var buttonModifier = modifier
    //apply a fill max width, unless wrapping content
    if (!wrapWidth) {
        // This is appended after the caller's modifier, so a width the caller set earlier can
        // still be overridden.
        buttonModifier = buttonModifier.fillMaxWidth()
    }

    //if secondary, apply background fill
    if (secondary) {
        // The brush is drawn behind the Button with the same corner radius, so it matches the
        // button shape. The disabled colours repeat the enabled ones, as the content colour is
        // already faded above when disabled.
        buttonModifier = buttonModifier.background(
            brush = secondaryButtonBrush(),
            shape = RoundedCornerShape(
                Dimens.cornerRadius
            )
        )
    }

    //create the button component
    Button(
        modifier = buttonModifier,
        enabled = !disabled,
        shape = RoundedCornerShape(Dimens.cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = borderColor,
            disabledContainerColor = containerColor,
            disabledContentColor = borderColor
        ),
        onClick = { onClickAction() },
        border = textStroke,
        contentPadding = innerPadding,
        content = {
            //display the content
            Content(
                icon,
                tintIcon,
                text = text,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textColor = borderColor,
                content = innerContent
            )
        }
    )
}

/**
 * the button content layout
 *
 * @param icon the icon to display, -1 for none
 * @param tintIcon whether the icon is tinted with the text color
 * @param text the text content of the button
 * @param fontSize the font size of the text
 * @param fontWeight the font weight of the text
 * @param textColor the text color
 * @param content the inner composable content
 */
@Composable
private fun Content(
    icon: Int = -1,
    tintIcon: Boolean,
    text: String? = null,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    textColor: Color,
    content: @Composable () -> Unit
) {

    // The children are placed in order: the icon, then innerContent, then the text.
    Row(
        modifier = Modifier.padding(vertical = Dimens.contentVerticalPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //display the preceding icon
        if (icon != -1) {
            // The value -1 means no icon. The tint uses the text colour only when tintIcon is set.
            resourceImage(
                icon,
                imageDimensions = ImageDimensions.BUTTON,
                colorFilter = if (tintIcon) ColorFilter.tint(textColor) else null
            )
        }

        // the content of the button
        content()

        //the text of the button
        text?.let {
            // Text is skipped only for null, so an empty string still adds a Text and its spacing.
            Text(
                it,
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
