/*
 * Callback told when the painter for a model changes, together with the Glide request state at
 * that moment.
 */
@file:OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package app.glide.painter

import com.bumptech.glide.integration.compose.RequestState
import androidx.compose.ui.graphics.painter.Painter

interface PainterListener {
  fun onPainterChanged(model: Any?, painter: Painter, requestState: RequestState)
}
