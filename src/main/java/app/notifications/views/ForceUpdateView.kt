/*
 * Draws a full-screen update prompt: a centred column of bold title, secondary message and one
 * button. Every colour is read from LocalAppColors, so it follows the nearest AppTheme. It holds
 * no state of its own, and the button hands its tap to onUpdateClick unchanged.
 */
package app.notifications.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalAppColors
import app.bamboo.theme.TextSizes
import buttons.AppButtonCompose
import com.syrero.bamboodata.R
import com.syrero.bamboodata.models.SyreRoAppFeature
import fenrivan.BaseView

/**
 * Shown in place of a screen whose feature needs a newer app version; the button opens the store.
 */
@Composable
fun forceUpdateView(feature: SyreRoAppFeature?, onUpdateClick: () -> Unit) {
    BaseView(modifier = Modifier.fillMaxSize()) {
        // Fills the BaseView and centres its children both ways; the horizontal padding keeps long
        // texts from running to the screen edges.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.spacing21),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.force_update_title),
                color = LocalAppColors.current.textPrimary,
                fontSize = TextSizes.textSize22,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The message sits close under the title (spacing14) and the button further below it
            // (spacing34).
            Spacer(modifier = Modifier.height(Dimens.spacing14))
            Text(
                text = stringResource(R.string.force_update_message),
                color = LocalAppColors.current.textSecondary,
                fontSize = TextSizes.textSize17,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Dimens.spacing34))
            // Primary fill with onPrimary text, so the label stays readable in whichever palette
            // is current.
            AppButtonCompose(
                text = stringResource(R.string.force_update_button),
                backgroundColor = LocalAppColors.current.primary,
                contentColor = LocalAppColors.current.onPrimary,
                onClickAction = onUpdateClick
            )
        }
    }
}
