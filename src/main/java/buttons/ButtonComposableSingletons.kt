/*
 * Holds two composable lambdas as object properties, so each is built once and reused wherever it
 * is referenced. One emits no UI. The other lays out four AppButtonCompose variants in a padded,
 * horizontally centred column with 20 dp gaps. All click actions are empty, so the column only
 * shows how the buttons look.
 */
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

import com.syrero.bamboodata.DrawableRes

internal object ButtonComposableSingletons {

    val lambda1Content: @Composable () -> Unit = {
    }

    // Sample column with the four button variants
    val lambda2Content: @Composable () -> Unit = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This leading spacer adds to the column's 18 dp vertical padding, so the first
                // button sits 38 dp below the top edge.
                Spacer(modifier = Modifier.height(20.dp))
                // Each button turns on one option: primary, plain, an icon (always at the left), and
                // upper-cased text.
                AppButtonCompose(text = "Test Button 1", primary = true, onClickAction = {})
                Spacer(modifier = Modifier.height(20.dp))
                AppButtonCompose(text = "Test Button 2", onClickAction = {})
                Spacer(modifier = Modifier.height(20.dp))
                AppButtonCompose(text = "Test Button 3", icon = DrawableRes.buttonIcon, onClickAction = {})
                Spacer(modifier = Modifier.height(20.dp))
                // uppercase() runs before the call, so the button receives "TEST BUTTON 4".
                AppButtonCompose(text = "Test Button 4".uppercase(), icon = DrawableRes.buttonIcon, onClickAction = {})
            }
    }
}
