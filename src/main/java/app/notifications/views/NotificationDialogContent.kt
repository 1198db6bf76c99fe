/*
 * Builds the body of a notification dialog in Compose, choosing every piece from a
 * NotificationDialogType. mainView stacks three parts in one centered Column: the artwork from
 * dialogImage, an optional bold title and the message-and-actions block from textBody. textBody
 * sends the type to one of three layouts and passes along the caller's two callbacks. The layouts
 * are a card with Cancel and OK buttons, a welcome prompt with a button and a text link, and a
 * fullscreen prompt. Icon, image and link colors are read from CompanyController, so the dialog
 * follows the company's colors.
 */
package app.notifications.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.controllers.CompanyController
import com.syrero.bamboodata.models.NotificationDialogType

import app.bamboo.theme.Dimens
import app.bamboo.theme.TextSizes
import app.bamboo.theme.LocalAppColors
import app.images.ImageSize
import app.images.TwoTonedImageConfig
import app.images.resourceImage
import app.images.twoTonedImage

import buttons.AppButtonCompose

/**
 * Picks the artwork by type. Inbox and time-off dialogs get a single 64 dp icon tinted with
 * companyColorLight. Announcements, EmployeeCommunityAnnouncements, Settings and Welcome get a 150
 * dp picture built from two layers.
 */
@Composable
private fun dialogImage(type: NotificationDialogType) {
    when (type) {
        NotificationDialogType.InboxItem,
        NotificationDialogType.TimeOffRequest -> {
            resourceImage(
                resId = DrawableRes.dialogIcon,
                modifier = Modifier.height(64.dp).width(64.dp),
                imageSize = ImageSize.CUSTOM,
                colorFilter = ColorFilter.tint(Color(CompanyController.companyColorLight)),
            )
        }
        NotificationDialogType.EmployeeCommunityAnnouncements,
        NotificationDialogType.Announcements,
        NotificationDialogType.Settings,
        NotificationDialogType.Welcome -> {
            // Both layers share the same size and ImageSize.CUSTOM and differ only in drawable and
            // tint. The light drawable in companyColorLightest is passed as the front layer, and
            // the dark drawable in companyColor as the back layer.
            val testTwoToneConfig = TwoTonedImageConfig(
                imageRes = DrawableRes.dialogImageLight,
                color = Color(CompanyController.companyColorLightest),
                imageSize = ImageSize.CUSTOM,
                imageModifier = Modifier.height(150.dp).width(150.dp)
            )
            val testTwoToneConfig2 = TwoTonedImageConfig(
                imageRes = DrawableRes.dialogImageDark,
                color = Color(CompanyController.companyColor),
                imageSize = ImageSize.CUSTOM,
                imageModifier = Modifier.height(150.dp).width(150.dp)
            )
            twoTonedImage(
                frontImage = testTwoToneConfig,
                backImage = testTwoToneConfig2
            )
        }
    }
}

/**
 * Chooses the message and action controls for the type and hands the caller's callbacks through.
 * Time-off and inbox share the popup card, and Welcome has its own layout. The three remaining
 * types share fullscreenConfirmation, which also reads the type to pick its strings. Any type not
 * named here renders nothing.
 */
@Composable
fun textBody(
    dialogType: NotificationDialogType,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {
    when (dialogType) {
        NotificationDialogType.TimeOffRequest,
        NotificationDialogType.InboxItem -> {
            popupConfirmation(onDismiss = onDismissRequest, onConfirm = onConfirmation)
        }
        NotificationDialogType.Welcome -> { welcomeConfirmation(onDismiss = onDismissRequest, onConfirm = onConfirmation) }
        // The fullscreen button runs onConfirmation, its text link onDismissRequest.
        NotificationDialogType.Announcements,
        NotificationDialogType.EmployeeCommunityAnnouncements,
        NotificationDialogType.Settings -> { fullscreenConfirmation(type = dialogType, onDismiss = onConfirmation, onConfirm = onDismissRequest) }
        else -> {}
    }
}

@Composable
fun mainView(
    dialogType: NotificationDialogType,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // Lays out image, optional title and body top to bottom, centered horizontally.
    // fullscreenConfirmation has no container of its own, so its children land directly in this
    // Column and inherit its centering.
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        dialogImage(dialogType)

        // Settings and Announcements show no title. For the other types, TimeOffRequest maps to
        // timeOffTitle and InboxItem to inboxTitle, while Welcome and
        // EmployeeCommunityAnnouncements fall through to notificationTitle.
        val titleId = if (dialogType == NotificationDialogType.Settings || dialogType == NotificationDialogType.Announcements) {
            null
        } else {
            when (dialogType) {
                NotificationDialogType.TimeOffRequest -> StringRes.timeOffTitle
                NotificationDialogType.InboxItem -> StringRes.inboxTitle
                else -> StringRes.notificationTitle
            }
        }

        // Both branches put the same spacing14 gap before the body. The titled branch also adds
        // the title and a second spacing14 gap, so the title sits between two equal gaps.
        if (titleId == null) {
            Spacer(Modifier.height(Dimens.spacing14))
            textBody(dialogType, onDismissRequest, onConfirmation)
        } else {
            Spacer(modifier = Modifier.height(Dimens.spacing14))
            Text(
                text = stringResource(id = titleId),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                fontSize = TextSizes.textSize22
            )
            Spacer(modifier = Modifier.height(Dimens.spacing14))

            textBody(dialogType, onDismissRequest, onConfirmation)
        }
    }
}

@Composable
private fun popupConfirmation(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The strings and the background color are read up front. stringResource and
    // LocalAppColors.current are composable reads, so they resolve during composition.
    val popupText = stringResource(StringRes.popupMessage)
    val cancelText = stringResource(StringRes.cancel)
    val okText = stringResource(StringRes.ok)
    val bgColor = LocalAppColors.current.backgroundColor

    // Modifier order matters here. clip comes before background so the fill is cut to the gap12
    // rounded corners. padding comes last so it insets the content inside the filled card rather
    // than outside it.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.gap12))
            .background(color = bgColor)
            .fillMaxWidth()
            .padding(Dimens.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = popupText,
            textAlign = TextAlign.Center,
            fontSize = TextSizes.textSize17,
        )

        Spacer(modifier = Modifier.height(Dimens.contentSpacing))

        // Cancel is the secondary button on the left and OK the primary one on the right, 16 dp
        // apart. Each button only invokes its callback.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            AppButtonCompose(
                onClickAction = { onDismiss() },
                text = cancelText,
                secondary = true,
                fontSize = TextSizes.textSize17
            )
            Spacer(Modifier.width(16.dp))
            AppButtonCompose(
                onClickAction = { onConfirm() },
                text = okText,
                secondary = false,
                fontSize = TextSizes.textSize17
            )
        }
    }
}

@Composable
private fun welcomeConfirmation(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(horizontal = 34.dp)
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(id = StringRes.welcomeMessage),
            fontSize = TextSizes.textSize17,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The single primary button confirms. The cancel string below it is a lighter text link in
        // companyColor that dismisses.
        AppButtonCompose(
            onClickAction = { onConfirm() },
            text = stringResource(id = StringRes.welcomeConfirm)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // ClickableText takes an AnnotatedString, so the plain cancel string is wrapped in one
        // with no styling spans. The color comes from the TextStyle instead.
        val annotatedText = AnnotatedString(stringResource(id = StringRes.cancel))

        val textStyling = TextStyle(
            color = Color(CompanyController.companyColor)
        )
        ClickableText(
            text = annotatedText,
            style = textStyling,
            onClick = { onDismiss() },
        )
    }
}

/**
 * Settings gets its own message, button and link strings. Any other type gets
 * announcementsMessage, ok and cancel; from textBody that means Announcements and
 * EmployeeCommunityAnnouncements.
 */
@Composable
private fun fullscreenConfirmation(
    type: NotificationDialogType,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val subtitleText = when (type) {
        NotificationDialogType.Settings -> stringResource(StringRes.settingsMessage)
        else -> stringResource(StringRes.announcementsMessage)
    }
    val btnText = when (type) {
        NotificationDialogType.Settings -> stringResource(StringRes.settingsConfirm)
        else -> stringResource(StringRes.ok)
    }
    val cancelText = when (type) {
        NotificationDialogType.Settings -> stringResource(StringRes.settingsCancel)
        else -> stringResource(StringRes.cancel)
    }

    Text(
        text = subtitleText,
        textAlign = TextAlign.Center,
        fontSize = TextSizes.textSize17
    )
    Spacer(Modifier.height(20.dp))

    // The button is primary only for Settings and secondary for the announcement types. Its click
    // runs the lambda passed in as onDismiss.
    AppButtonCompose(
        onClickAction = { onDismiss() },
        text = btnText,
        secondary = type != NotificationDialogType.Settings,
        fontSize = TextSizes.textSize17
    )

    Spacer(Modifier.height(20.dp))

    // The link is plain Text made tappable with the clickable modifier, unlike the ClickableText
    // in welcomeConfirmation. Its click runs the lambda passed in as onConfirm.
    Text(
        text = cancelText,
        color = Color(CompanyController.companyColor),
        fontSize = TextSizes.textSize17,
        modifier = Modifier.clickable { onConfirm() }
    )
}
