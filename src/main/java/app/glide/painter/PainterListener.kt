package app.glide.painter

import com.bumptech.glide.integration.compose.f_2
import painter.Painter

/**
 * model may be null; painter is never null.
 */
interface PainterListener {
  fun onPainterChanged(model: Any?, painter: Painter, requestState: f_2)
}
