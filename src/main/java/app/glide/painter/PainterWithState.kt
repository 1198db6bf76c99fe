package app.glide.painter

import com.bumptech.glide.integration.compose.f_2
import graphics.Color
import painter.ColorPainter
import painter.Painter

class PainterWithState(
  maybePainter: Painter?,
  override val state: f_2
) : PainterStateHolder {

  /**
   * A null painter falls back to transparent, so this is never null.
   */
  override val painter: Painter =
    maybePainter ?: ColorPainter(Color.Transparent)
}
