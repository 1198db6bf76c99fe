package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrero.bamboodata.controllers.CompanyController
import app.ui.row.LeftConfig
import app.ui.row.RowConfig
import app.compose.singletons.RowView2

@Composable
fun SettingsSubtitleRow(
    item: DetailItem
) {

    RowView2(
        leftConfig = LeftConfig.WrappedIconComposeConfig(
            iconId = item.iconResId ?: -1,
            iconTint = Color(CompanyController.companyColor)
        ),
        rowConfig = RowConfig.NameAndDescriptionCompose(item.title, item.subtitle),
        onClick = item.onClick
    )

}
