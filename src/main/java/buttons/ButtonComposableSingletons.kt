package buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.bamboo.theme.AppLocals

import com.syrero.bamboodata.DrawableRes

internal object ButtonComposableSingletons {

    /**
     * Renders nothing; it is a composable that does no drawing at all.
     */
    val lambda1Content: @Composable () -> Unit = {
    }

    // Sample column with the four button variants
    val lambda2Content: @Composable () -> Unit = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 20dp spacer before each button keeps the gaps even, including above the first
                // one.
                Spacer(modifier = Modifier.height(20.dp))
                // Each button turns on one option over the shared theme style: primary, disabled,
                // icon at the left, and upper-cased text.
                AppButton(textRes = "Test Button 1", style = AppLocals.localTheme().current.buttonStyle, isPrimary = true, onClick = {})
                Spacer(modifier = Modifier.height(20.dp))
                AppButton(textRes = "Test Button 2", style = AppLocals.localTheme().current.buttonStyle, isEnabled = false, onClick = {})
                Spacer(modifier = Modifier.height(20.dp))
                // Only this variant sets isIconAtTheLeft, so button four shows the same icon with
                // the default placement.
                AppButton(textRes = "Test Button 3", leftIcon = DrawableRes.buttonIcon, style = AppLocals.localTheme().current.buttonStyle, isIconAtTheLeft = true, onClick = {})
                Spacer(modifier = Modifier.height(20.dp))
                AppButton(textRes = "Test Button 4", leftIcon = DrawableRes.buttonIcon, style = AppLocals.localTheme().current.buttonStyle, isUpperCased = true, onClick = {})
            }
    }
}
