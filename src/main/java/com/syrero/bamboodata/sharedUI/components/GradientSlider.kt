/*
 * A seek bar that hides the platform thumb and paints its own track, gradient fill, round thumb
 * and value label. onDraw draws these layers in order, so the thumb and label cover the track. The
 * preset picks between a percent display and ENPS mode. In ENPS mode a drag snaps to multiples of
 * ten, the value is shown divided by ten, and white separators mark each step. The slider listens
 * to its own changes: snapping happens during a drag, and onProgressValueChange fires only when
 * the touch ends.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.controllers.CompanyController

import kotlin.math.round

internal class GradientSlider(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatSeekBar(context, attrs),
    SeekBar.OnSeekBarChangeListener {
    var startColor: Int = CompanyController.companyColorLightest
    var endColor: Int = CompanyController.companyColor
    var shadowColor: Int = CompanyController.companyColorLighter
    /**
     * When true, no thumb is drawn, and the label is drawn in endColor at a fixed left position
     * near the bottom.
     */
    public var hasMilestoneGoals: Boolean = false
    val backgroundColor: Int = context.getColor(ColorRes.background)
    /**
     * Receives the final progress from onStopTrackingTouch; the default does nothing.
     */
    var onProgressValueChange: ((value: Int) -> Unit) = {}
    var preset = SliderPreset.DEFAULT
        set(value) {
            // The setter repaints, so a preset change shows at once.
            field = value
            invalidate()
        }


    /**
     * Track thickness as a fraction of view height, e.g. height 40 gives a 9.2 px track.
     */
    private val trackHeightRatio = 0.23f
    /**
     * While pressed the thumb grows to 1.15 times the view height, e.g. 40 becomes 46 px.
     */
    private val pressedThumbScale = 1.15f
    private val strokeWidth = 4f
    private val textSize = 28f
    private val pillPadding = 16f
    /**
     * With center-aligned text, this is the center x of the milestone label.
     */
    private val milestoneTextX = 50f
    /**
     * In ENPS mode this sets the snap-to step, the divisor for the shown value and the separator
     * spacing up to ten steps.
     */
    private val milestoneStep = 10


    private val trackPaint =
        Paint().apply {
            color = backgroundColor
        }

    /**
     * drawRangeLabels and drawProgressLabel both change this paint's size and color, so each sets
     * them before drawing.
     */
    private val textPaint =
        TextPaint().apply {
            color = Color.WHITE
            this.textSize = this@GradientSlider.textSize
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }

    init {
        // The platform thumb is invisible, but its bounds still give the vertical center and,
        // outside ENPS, the horizontal position.
        thumb.alpha = 0
        isIndeterminate = false
        progressTintList = null
        setOnSeekBarChangeListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        if (isEnpsPreset) {
            drawRangeLabels(canvas, 0, 10)
        }
        if (hasMilestoneGoals) {
        } else {
            drawThumb(canvas)
        }
        drawProgressLabel(canvas)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        invalidate()
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) {
        // In ENPS mode the value snaps to multiples of 10
        if (isEnpsPreset && fromUser) {
            val step = 10
            // Examples: 47 becomes 4.7, rounds to 5 and snaps to 50; 45 becomes 4.5, and
            // kotlin.math.round takes ties to even, giving 40.
            val snappedProgress = (round(progress.toDouble() / step) * step).toInt()

            if (fromUser) {
                // A programmatic setProgress reports fromUser as false, so this call does not snap
                // again.
                setProgress(snappedProgress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The callback runs once per drag, on release, not on each move.
        onProgressValueChange(progress)
    }

    /**
     * Draws half-clipped circles centered on the left and right edges, with the min and max
     * numbers centered on them; each radius is half the view height.
     */
    private fun drawRangeLabels(
        canvas: Canvas?,
        min: Int,
        max: Int,
    ) {
        val trackHeight = height.toFloat()
        val cornerRadius = trackHeight / 2

        val backgroundPaint = Paint()
        val trackPaint = Paint()
        trackPaint.color = startColor
        backgroundPaint.color = backgroundColor

        val minValueText = min.toString()
        val maxValueText = max.toString()

        val textBounds = Rect()
        // Label text is a third of the view height, e.g. 19.8 for a 60 px view.
        textPaint.textSize = height * 0.33f
        textPaint.getTextBounds(minValueText, 0, minValueText.length, textBounds)
        val textHeight = textBounds.height()

        val trackCenterY = height.toFloat() / 2
        // Adding half the text height to the center puts the baseline so the digits sit centered
        // on the track.
        val textY = (trackCenterY + (textHeight / 2f))

        canvas?.drawCircle(0f, trackCenterY, cornerRadius, trackPaint)
        canvas?.drawCircle(this.width.toFloat(), trackCenterY, cornerRadius, backgroundPaint)
        canvas?.drawText(minValueText, 0f, textY, textPaint)
        canvas?.drawText(maxValueText, this.width.toFloat(), textY, textPaint)
    }

    private fun drawProgressLabel(canvas: Canvas?) {
        // The label is skipped only for a released percent slider at max with no milestones;
        // drawThumb shows a checkmark in that case instead.
        if (!isAtMaxProgress || isPressed || isEnpsPreset || hasMilestoneGoals) {
            val bounds = Rect()

            textPaint.textSize = height * 0.33f
            textPaint.getTextBounds(progressText, 0, progressText.length, bounds)

            // Both values are halves of the text bounds; later code uses them as offsets from the
            // center.
            val textWidth = bounds.width() / 2f
            val textHeight = bounds.height() / 2f

            if (hasMilestoneGoals) {
                textPaint.color = endColor
                val textX = milestoneTextX
                val textY = height.toFloat()
                canvas?.drawText(progressText, textX, textY, textPaint)
            } else {
                textPaint.color = Color.WHITE
                // In ENPS mode the x comes from the snapped progress rather than from the platform
                // thumb.
                val thumbX = if (isEnpsPreset) progressToX(progress) else thumb.bounds.exactCenterX()
                var thumbY = thumb.bounds.exactCenterY()

                val textX =
                    if (isPressed) {
                        if (isEnpsPreset) {
                            val outsideColor = Paint()
                            outsideColor.color = endColor

                            // The label moves up into a circle above the thumb
                            thumbY = thumb.bounds.exactCenterY() - (getCurrentThumbSize() + 8)
                            // The bubble's radius is 0.8 of the current thumb radius.
                            val circleRadius = (getCurrentThumbSize() / 2) * 0.8

                            canvas?.drawCircle(thumbX, thumbY, circleRadius.toFloat(), outsideColor)
                            thumbX
                        } else {
                            val aX =
                                if (progress < max / 2f) {
                                    thumbX + getCurrentThumbSize()
                                } else {
                                    thumbX - getCurrentThumbSize()
                                }

                            val pillPaint = Paint()
                            pillPaint.color = endColor

                            // The pill reaches half the text width plus padding on each side, and
                            // twice the padding above and below the thumb center.
                            val rectLeft = aX - textWidth - pillPadding
                            val rectTop = thumb.bounds.exactCenterY() - 2 * pillPadding
                            val rectRight = aX + textWidth + pillPadding
                            val rectBottom = thumb.bounds.exactCenterY() + 2 * pillPadding

                            canvas?.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, textHeight, textHeight, pillPaint)
                            aX
                        }
                    } else {
                        thumbX
                    }

                // Adding half the text height to the center y centers the text vertically on
                // thumbY.
                val textY = thumbY + textHeight
                canvas?.drawText(progressText, textX, textY, textPaint)
            }
        }
    }

    /**
     * Paints a filled circle with a glow in shadowColor, then a white ring of the same radius. At
     * max outside ENPS mode, it adds a checkmark.
     */
    private fun drawThumb(canvas: Canvas?) {
        val thumbSize = getCurrentThumbSize()
        val thumbPaint =
            Paint().apply {
                color = endColor
                setShadowLayer(10f, 0f, 0f, shadowColor)
            }

        val thumbRadius = thumbSize / 2.0f
        val thumbX = if (isEnpsPreset) progressToX(progress) else thumb.bounds.exactCenterX()
        val thumbY = thumb.bounds.exactCenterY()

        canvas?.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)

        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.strokeWidth = strokeWidth
        thumbPaint.color = Color.WHITE
        canvas?.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)

        if (isAtMaxProgress && !isEnpsPreset) {
            // The checkmark square spans half the thumb radius to each side, e.g. radius 23 gives
            // an 11 px half-size and a 22 px square.
            val checkSize = thumbRadius.toInt() / 2
            val checkX = thumbX.toInt()
            val bounds =
                Rect(
                    checkX - checkSize,
                    thumb.bounds.centerY() - checkSize,
                    checkX + checkSize,
                    thumb.bounds.centerY() + checkSize,
                )
            context.getDrawable(DrawableRes.checkmark)?.let { drawable ->
                drawable.bounds = bounds
                canvas?.let {
                    drawable.draw(it)
                }
            }
        }
    }

    /**
     * The track is centered on the thumb's vertical center and spans the full width; the fill runs
     * from 0 to the x of the current progress.
     */
    private fun drawTrack(canvas: Canvas) {
        val trackY = thumb.bounds.exactCenterY()
        val trackTop = trackY - (height * trackHeightRatio) / 2
        val trackBottom = trackY + (height * trackHeightRatio) / 2
        val trackHeight = height.toFloat()
        val cornerRadius = trackHeight / 2

        canvas.drawRoundRect(
            0f,
            trackTop,
            width.toFloat(),
            trackBottom,
            cornerRadius,
            cornerRadius,
            trackPaint,
        )

        val progressXPosition = progressToX(progress)
        val progressPaint = Paint()

        // A full percent slider gets solid endColor; otherwise the gradient runs from the left
        // edge to the progress x.
        if (isAtMaxProgress && !isEnpsPreset) {
            progressPaint.color = endColor
        } else {
            progressPaint.shader =
                LinearGradient(
                    0f,
                    0f,
                    progressXPosition,
                    0f,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP,
                )
        }

        canvas.drawRoundRect(0f, trackTop, progressXPosition, trackBottom, cornerRadius, cornerRadius, progressPaint)

        if (isPressed || isEnpsPreset) {
            if (isEnpsPreset) {
                val separatorPaint = Paint()
                separatorPaint.color = Color.WHITE
                separatorPaint.strokeWidth = 3f

                val increments = if (isEnpsPreset) milestoneStep else max

                // Separators sit at values 10, 20, up to 100; with max 100, the last one lands on
                // the right edge.
                for (i: Int in 1..increments) {
                    val separatorValue = if (isEnpsPreset) i * milestoneStep else i
                    val separatorX = progressToX(separatorValue)
                    canvas.drawLine(separatorX, trackTop, separatorX, trackBottom, separatorPaint)
                }
            }
        }
    }

    private val isEnpsPreset
        get() = preset == SliderPreset.ENPS

    private val isAtMaxProgress
        get() = progress == max

    /**
     * Maps a value to a pixel offset, e.g. max 100, width 500 and value 30 give 150.
     */
    private fun progressToX(value: Int): Float = (value.toFloat() / max) * width

    /**
     * The thumb's diameter equals the view height, and pressing scales it up.
     */
    private fun getCurrentThumbSize(): Float = if (isPressed) pressedThumbScale * height else height.toFloat()

    private val progressText: String
        get() {
            // ENPS progress 70 shows as "7"; in percent mode it shows as "70%".
            val displayProgress = if (isEnpsPreset) progress / milestoneStep else progress
            return displayProgress.toString() + if (!isEnpsPreset) "%" else ""
        }
}
