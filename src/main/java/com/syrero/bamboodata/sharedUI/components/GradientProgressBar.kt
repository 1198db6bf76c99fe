/*
 * Draws a horizontal bar with rounded ends: a full-width track in the background color, then a
 * filled part whose length follows the progress value and whose color blends from startColor to
 * endColor. Setting progress repaints the bar, and setForClosedGoals replaces both gradient ends
 * with one color.
 */
package com.syrero.bamboodata.sharedUI.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.ProgressBar

import com.syrero.bamboodata.ColorRes
import com.syrero.bamboodata.controllers.CompanyController

class GradientProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    /**
     * Both colors are read from CompanyController at construction and can be replaced at any time;
     * onDraw reads them again on each pass.
     */
    var startColor: Int = CompanyController.companyColorLightest
    var endColor: Int = CompanyController.companyColor
    private val backgroundColor: Int = context.getColor(ColorRes.background)
    private val trackPaint = Paint().apply {
        color = backgroundColor
    }

    init {
        isIndeterminate = false
        // A null tint list leaves the platform progress drawable untinted under the custom
        // painting.
        progressTintList = null
    }

    fun setForClosedGoals() {
        this.startColor = context.getColor(ColorRes.closedGoals)
        // Only the fields change here, so the single color appears at the next draw.
        this.endColor = context.getColor(ColorRes.closedGoals)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The repaint makes onDraw recompute the fill width from the new value.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the track, then the filled part of the progress bar
        val progressBarHeight = height.toFloat()
        // Progress is read as a percent of the view width, whatever max is, e.g. width 300 and
        // progress 40 give a 120 px fill.
        val progressBarWidth = width.toFloat() * (progress.toFloat() / 100)
        // Half the height as corner radius makes both ends fully round.
        val radius = progressBarHeight/2

        canvas.drawRoundRect(0f, 0f, width.toFloat(), progressBarHeight, radius, radius, trackPaint)

        // Create a gradient shader using the current start and end colors
        val gradient = LinearGradient(0f, 0f, progressBarWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        // The gradient ends at the fill's right edge, so the whole start-to-end blend shows at any
        // fill length; the paint is rebuilt on each draw.
        val fillPaint = Paint().apply {
            shader = gradient
        }

        canvas.drawRoundRect(0f, 0f, progressBarWidth, progressBarHeight, radius, radius, fillPaint)
    }
}
