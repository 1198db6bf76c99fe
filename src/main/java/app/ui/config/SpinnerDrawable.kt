/*
 * Runs its own animation without an Animator: while running, each draw derives the arc's start
 * angle from the time since start and then calls invalidateSelf to request the next frame. stop
 * only clears the flag, so the following draw paints the arc at angle zero and requests no more
 * frames. Alpha and colour filter change the shared Paint and redraw.
 */
package app.ui.config

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * Indeterminate loading spinner: a rotating arc centred in the bounds. Its diameter is the
 * smaller of width and the bounds' height, less the stroke.
 */
class SpinnerDrawable(private val width: Float) : Drawable(), Animatable {

    private val strokeWidth = 6f
    private val sweepAngle = 270f
    private val rotationPeriodMs = 1000L

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@SpinnerDrawable.strokeWidth
        color = Color.GRAY
    }
    private val arcBounds = RectF()
    private var running = false
    private var startTime = 0L

    override fun draw(canvas: Canvas) {
        // E.g. width 48 in bounds 40 high: size = 40 - 6 = 34, a 34 px square around the centre,
        // so the stroke stays inside; at 6 or less nothing is drawn.
        val size = minOf(width, bounds.height().toFloat()) - strokeWidth
        if (size <= 0f) return
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        arcBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)

        val elapsed = if (running) SystemClock.uptimeMillis() - startTime else 0L
        // 250 ms elapsed gives 250 * 360 / 1000 = 90 degrees; the modulo restarts the angle each
        // turn.
        val startAngle = (elapsed % rotationPeriodMs) * 360f / rotationPeriodMs
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
        if (running) invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        if (running) return
        running = true
        startTime = SystemClock.uptimeMillis()
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning(): Boolean = running
}
