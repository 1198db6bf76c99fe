/*
 * Picks a Compose Painter for a possibly null Drawable. Bitmaps and solid colors use Compose's own
 * painters, and null becomes a transparent color. Any other drawable is wrapped after mutate(), so
 * alpha and filter changes stay off shared state.
 */
package app.glide.painter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

fun toPainter(drawable: Drawable?): Painter {
  val painter = when {
    drawable is BitmapDrawable -> BitmapPainter(drawable.bitmap.asImageBitmap())
    drawable is ColorDrawable -> ColorPainter(Color(drawable.color))
    drawable == null -> ColorPainter(Color.Transparent)
    else -> DrawablePainter(drawable.mutate())
  }

  return painter
}
