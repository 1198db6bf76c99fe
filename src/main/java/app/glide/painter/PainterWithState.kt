/*
 * Pairs a painter with its request state. A transparent color painter takes its place when none is
 * given, so callers never receive a null painter.
 */
@file:OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package app.glide.painter

import com.bumptech.glide.integration.compose.RequestState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

class PainterWithState(
  maybePainter: Painter?,
  override val state: RequestState
) : PainterStateHolder {

  override val painter: Painter =
    maybePainter ?: ColorPainter(Color.Transparent)
}
