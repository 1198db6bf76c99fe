/*
 * Renders a SettingsSwitchItem as a Compose row with its title, a Material 3 switch in the company
 * colour and a list-style divider below. The switch is controlled: its value comes from
 * stateProvider and each toggle goes straight to changeListener, so the shown state changes only
 * when a recomposition reads a new value.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.bamboo.theme.Dimens
import app.bamboo.theme.TextSizes
import app.notifications.views.DisplayStyle
import app.notifications.views.HorizontalLineDivider
import com.syrero.bamboodata.controllers.CompanyController

@Composable
fun SettingsSwitchRow(item: SettingsSwitchItem) {
    // Read on each recomposition; if stateProvider reads no Compose state, a toggle alone does not
    // trigger one and the switch keeps its old position.
    val isChecked = item.stateProvider()
    SwitchRow(
        title = item.title,
        checked = isChecked,
        onCheckedChange = { newChecked -> item.changeListener(newChecked, item) }
    )
}

@Composable
private fun SwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacing4),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.spacing16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width left by the spacer and switch, so long titles
            // wrap instead of pushing the switch off the row.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimens.spacing8),
                text = title,
                fontSize = TextSizes.subtitleSize
            )
            Spacer(modifier = Modifier.width(Dimens.spacing4))
            // Only the checked track colour is overridden; thumb and unchecked colours keep their
            // SwitchDefaults values.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedTrackColor = Color(CompanyController.companyColor)
                )
            )
        }
        HorizontalLineDivider(DisplayStyle.LIST)
    }
}
