package fenrivan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.bamboo.theme.AppLocals
import app.bamboo.theme.AppTheme

/**
 * A view that has the base layout of the background color at layer 0 and content at layer 1.
 *
 * @param modifier The Modifier applied to the content layer of this view
 * @param boxModifier An additional optional Modifier to be applied to the background layer of this
 * view
 * @param backgroundColor The color of the background of this view
 * @param contentAlignment The standard Alignment applied to the rootBox
 * @param content The content of this view
 */
@Composable
fun BaseView(
        modifier: Modifier = Modifier,
        boxModifier: Modifier = Modifier,
        backgroundColor: Color = AppLocals.current.backgroundColor,
        contentAlignment: Alignment = Alignment.TopStart,
        content: @Composable () -> Unit
) {
    // Wrapping in AppTheme lets the layers below and the content resolve the app's theme values.
    AppTheme {
        Box(
                modifier = modifier,
                contentAlignment = contentAlignment,
        ) {
            // Declared before content, so it draws underneath it. matchParentSize fills the outer
            // box without taking part in its measurement, so the content alone sets the size.
            Box(
                    modifier = boxModifier
                            .matchParentSize()
                            .background(backgroundColor)
            )
            content()
        }
    }
}
