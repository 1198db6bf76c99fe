/*
 * Compose form of an action row: the item's title as title-size text in the middle slot, padded
 * vertically, with a divider shown and the item's onClick.
 */
package settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.RowConfig
import rows.RowView
import app.bamboo.theme.Dimens
import app.bamboo.theme.TextSizes

@Composable
fun SettingsTitleRow(
    item: ActionItem
) {

    val rowConfig = RowConfig.CustomMiddleCompose {
        Text(
            text = item.title,
            fontSize = TextSizes.titleSize
        )
    }

    RowView(
        rowConfig = rowConfig,
        modifier = Modifier.padding(vertical = Dimens.spacing12),
        showDivider = true,
        onClick = item.onClick
    )

}
