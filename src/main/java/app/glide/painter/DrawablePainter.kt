/*
 * Adapts an Android Drawable to a Compose Painter. Intrinsic size is read once at construction,
 * and is Unspecified when either intrinsic side is negative. Alpha, color filter and layout
 * direction calls are forwarded to the drawable. Each draw resizes the drawable's bounds to the
 * current draw size and then draws onto the native canvas.
 */
package app.glide.painter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

internal class DrawablePainter(
  private val drawable: Drawable
) : Painter() {
  private var drawableIntrinsicSize: Size = calculateIntrinsicSize(drawable)

  init {
    if (drawable.hasValidIntrinsicSize()) {
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  override fun applyAlpha(alpha: Float): Boolean {
    // Compose alpha runs from 0 to 1, while Drawable alpha runs from 0 to 255, e.g. 0.5 gives
    // 127.5, which rounds to 128.
    drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }

  /**
   * Returns the drawable's own answer to whether the direction change altered its appearance.
   */
  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean =
    drawable.setLayoutDirection(
      when (layoutDirection) {
        LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
        LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
      }
    )

  override val intrinsicSize: Size get() = drawableIntrinsicSize

  override fun DrawScope.onDraw() {
    val canvas: Canvas = drawContext.canvas
    // Bounds follow the current draw size, not the intrinsic size, e.g. 100.4 by 50.6 becomes 100
    // by 51.
    drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

    // restore runs in finally, so the canvas state is restored even if draw throws.
    try {
      canvas.save()
      drawable.draw(canvas.nativeCanvas)
    } finally {
      canvas.restore()
    }
  }

  private fun calculateIntrinsicSize(drawable: Drawable): Size {
    return if (drawable.hasValidIntrinsicSize()) {
      val width = drawable.intrinsicWidth
      val height = drawable.intrinsicHeight
      IntSize(width, height).toSize()
    } else {
      Size.Unspecified
    }
  }
}

private fun Drawable.hasValidIntrinsicSize(): Boolean {
  // Drawables report -1 when they have no intrinsic size, while zero still counts as valid here.
  return intrinsicWidth >= 0 && intrinsicHeight >= 0
}
