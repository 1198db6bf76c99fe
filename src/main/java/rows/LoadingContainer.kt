/*
 * Places the content in a square box and centres it there. The box's width and height both come
 * from the first row image dimension, read as dp.
 */
package rows

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.images.ImageDimensions
import androidx.compose.ui.unit.dp

/**
 * Holds a loading indicator in a row-icon sized box, centred.
 */
@Composable
fun LoadingContainer(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.size(ImageDimensions.ROW.dimensions.first.dp),
        contentAlignment = Alignment.Center
    ) {
        // The content keeps its own size inside the box, so a smaller indicator sits in the
        // middle.
        content()
    }
}
