package app.glide.painter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import graphics.Color
import graphics.asImageBitmap
import painter.BitmapPainter
import painter.ColorPainter
import painter.Painter

fun toPainter(drawable: Drawable?): Painter {
  val painter = when {
    drawable is BitmapDrawable -> BitmapPainter(drawable.bitmap.asImageBitmap())
    drawable is ColorDrawable -> ColorPainter(Color(drawable.color))
    drawable == null -> ColorPainter(Color.Transparent)
    else -> DrawablePainter(drawable.mutate())
  }

  return painter
}
