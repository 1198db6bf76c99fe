/*
 * Compose form of a detail row: an icon tinted with the company color, the title and subtitle, and
 * the item's onClick. A missing icon id is passed as -1.
 */
package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrero.bamboodata.controllers.CompanyController
import app.ui.row.LeftConfig
import app.ui.row.RowConfig
import rows.RowView

@Composable
fun SettingsSubtitleRow(
    item: DetailItem
) {

    RowView(
        leftConfig = LeftConfig.WrappedIconCompose(
            iconResId = item.iconResId ?: -1,
            iconTint = Color(CompanyController.companyColor)
        ),
        rowConfig = RowConfig.NameAndDescriptionCompose(item.title, item.subtitle),
        onClick = item.onClick
    )

}
