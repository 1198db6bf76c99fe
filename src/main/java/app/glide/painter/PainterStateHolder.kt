/*
 * Read-only pairing of a current painter with the Glide request state it belongs to.
 */
@file:OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package app.glide.painter

import com.bumptech.glide.integration.compose.RequestState
import androidx.compose.ui.graphics.painter.Painter

interface PainterStateHolder {
  val painter: Painter

  val state: RequestState
}
