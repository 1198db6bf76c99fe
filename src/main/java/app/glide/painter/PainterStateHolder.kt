package app.glide.painter

import com.bumptech.glide.integration.compose.f_2
import painter.Painter

/**
 * Pairs a painter with the request state it was produced under.
 */
interface PainterStateHolder {
  val painter: Painter

  val state: f_2
}
