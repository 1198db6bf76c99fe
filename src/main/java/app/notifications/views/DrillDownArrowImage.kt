package app.notifications.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syrero.bamboodata.R

/**
 * The chevron at the end of a row that opens another screen. It is decorative, so it has no
 * content description.
 */
@Composable
fun drillDownArrowImage() {
    Image(
        painter = painterResource(id = R.drawable.ic_drill_down_arrow),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
}
