/*
 * Draws its image as a circle with an optional ring border. Every image setter turns the current
 * drawable into sourceBitmap and calls updateShader. updateShader wraps the bitmap in a
 * BitmapShader and works out both radii from the view size and border settings. It then has
 * updateShaderMatrix scale and centre the bitmap in centre-crop fashion. Calls that come before
 * setup() only set setupPending, and setup() performs the deferred update.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.syrero.bamboodata.StyleableRes
import com.syrero.bamboodata.models.Person
import app.extensions.dpToPixels
import app.extensions.loadImage
import kotlin.math.min

private const val DEFAULT_BORDER_WIDTH = 0
private const val DEFAULT_BORDER_COLOR = Color.BLACK
private const val DEFAULT_BORDER_OVERLAY = false
/**
 * Side length of the bitmap a ColorDrawable is drawn into, since a solid colour has no intrinsic
 * size.
 */
private const val COLOR_DRAWABLE_SIZE = 2

class CircleyImageView : AppCompatImageView {

    /**
     * Only the paint colour changes, so a repaint is enough; the width and overlay setters below
     * change geometry and go through updateShader.
     */
    var borderColor: Int = DEFAULT_BORDER_COLOR
        set(value) {
            if (value == field) return
            field = value
            borderPaint.color = value
            invalidate()
        }

    var borderWidth: Int = DEFAULT_BORDER_WIDTH
        set(value) {
            if (value == field) return
            field = value
            updateShader()
        }

    var borderOverlay = false
        set(value) {
            if (value == field) return
            field = value
            updateShader()
        }

    /**
     * Setting a person loads its photoUrl through loadImage; a null person passes a null uri.
     */
    var person: Person? = null
        set(value) {
            field = value
            loadImage(uri = value?.photoUrl)
        }

    /**
     * borderRect spans the whole view and places the border stroke; drawableRect is the area the
     * image circle and shader matrix are fitted to.
     */
    private val drawableRect = RectF()
    private val borderRect = RectF()
    private val shaderMatrix = Matrix()
    private val imagePaint = Paint()
    private val borderPaint = Paint()

    private var sourceBitmap: Bitmap? = null
    private var bitmapHeight = 0
    private var bitmapWidth = 0
    private var shader: BitmapShader? = null
    private var circleRadius = 0f
    private var borderRadius = 0f
    private var colorFilter: ColorFilter? = null
    private var ready = false
    private var setupPending = false

    constructor(context: Context) : super(context) { setup() }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // These setters run while ready is still false, so they only mark setupPending until
        // setup() below.
        context.obtainStyledAttributes(attrs, StyleableRes.CircleyImageView, defStyleAttr, 0).apply {
            borderWidth = getDimensionPixelSize(StyleableRes.CircleyImageView_borderWidth, DEFAULT_BORDER_WIDTH)
            borderColor = getColor(StyleableRes.CircleyImageView_borderColor, DEFAULT_BORDER_COLOR)
            borderOverlay = getBoolean(StyleableRes.CircleyImageView_borderOverlay, DEFAULT_BORDER_OVERLAY)
            recycle()
        }
        setup()
    }

    override fun getScaleType() = DEFAULT_SCALE_TYPE

    override fun onDraw(canvas: Canvas) {
        drawable ?: return

        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), circleRadius, imagePaint)
        if (borderWidth != 0) {
            canvas.drawCircle(
                (width / 2).toFloat(),
                (height / 2).toFloat(),
                borderRadius,
                borderPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    /**
     * Passing true throws; false is accepted but not forwarded to the superclass.
     */
    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        if (adjustViewBounds) {
            throw IllegalArgumentException("adjustViewBounds not supported.")
        }
    }

    /**
     * The filter is compared by identity, so passing the same instance again skips the repaint.
     */
    override fun setColorFilter(colorFilter: ColorFilter) {
        if (colorFilter === this.colorFilter) return
        this.colorFilter = colorFilter
        imagePaint.colorFilter = colorFilter
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        sourceBitmap = bm
        updateShader()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        sourceBitmap = toBitmap(drawable)
        updateShader()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        sourceBitmap = toBitmap(drawable)
        updateShader()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        sourceBitmap = toBitmap(drawable)
        updateShader()
    }

    /**
     * Besides loading the URL, this replaces the current layout params with a fixed 40dp-square
     * LinearLayout.LayoutParams.
     */
    fun setImageUrl(url: String) {
        this@CircleyImageView.loadImage(uri = url)
        val size = 40.dpToPixels()
        this.layoutParams = LinearLayout.LayoutParams(size, size)
        this.requestLayout()
    }

    /**
     * CENTER_CROP is accepted but not forwarded either, which is why setup() calls
     * super.setScaleType directly.
     */
    override fun setScaleType(scaleType: ScaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType))
        }
    }

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is drawn into a new bitmap at
     * its intrinsic size. A drawable without a usable size (IllegalArgumentException) or a failed
     * allocation (OutOfMemoryError) yields null, and updateShader then does nothing.
     */
    private fun toBitmap(drawable: Drawable?): Bitmap? {
        drawable ?: return null
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        return try {
            val bitmap: Bitmap = when (drawable) {
                is ColorDrawable -> Bitmap.createBitmap(
                    COLOR_DRAWABLE_SIZE,
                    COLOR_DRAWABLE_SIZE,
                    BITMAP_CONFIG
                )
                else -> Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    BITMAP_CONFIG
                )
            }

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (ignore: OutOfMemoryError) {
            null
        } catch (ignore: IllegalArgumentException) {
            null
        }
    }

    private fun setup() {
        super.setScaleType(DEFAULT_SCALE_TYPE)
        ready = true
        sourceBitmap = toBitmap(drawable)

        // Runs the deferred update if a setter asked for one before ready was set, or if a
        // drawable is already present.
        if (setupPending || sourceBitmap != null) {
            updateShader()
            setupPending = false
        }
    }

    /**
     * With a null sourceBitmap nothing is recomputed, so the previous shader and radii stay in
     * place.
     */
    private fun updateShader() {
        if (!ready) {
            setupPending = true
            return
        }

        sourceBitmap?.let {
            shader = BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            imagePaint.run {
                isAntiAlias = true
                shader = this@CircleyImageView.shader
            }
            borderPaint.run {
                style = Paint.Style.STROKE
                isAntiAlias = true
                color = borderColor
                strokeWidth = borderWidth.toFloat()
            }
            bitmapHeight = it.height
            bitmapWidth = it.width
            // This indexed assignment is RectF's set(left, top, right, bottom), covering the full
            // view bounds.
            borderRect[0f, 0f, width.toFloat()] = height.toFloat()
            // A stroke is centred on its path, so subtracting its width keeps the ring inside the
            // view. In a 100x100 view with borderWidth 4, borderRadius is 48 and the stroke spans
            // radii 46 to 50.
            borderRadius =
                min((borderRect.height() - borderWidth) / 2, (borderRect.width() - borderWidth) / 2)
            drawableRect.set(borderRect)
            // Without overlay, the same example gives a 92x92 rect and a circleRadius of 46, which
            // meets the stroke's inner edge. With overlay, circleRadius is 50 and the ring covers
            // the image's rim.
            if (!borderOverlay) {
                drawableRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
            }
            circleRadius = min(drawableRect.height() / 2, drawableRect.width() / 2)
            updateShaderMatrix()
            invalidate()
        }
    }

    private fun updateShaderMatrix() {
        // Resets the matrix to identity so the scale and translation below do not stack on earlier
        // ones.
        shaderMatrix.set(null)

        val dx: Float
        val dy: Float
        val scale: Float

        // Aspect ratios are compared by cross-multiplying. A relatively wider bitmap is scaled to
        // the rect's height and centred horizontally: a 200x100 bitmap in a 92x92 rect gets scale
        // 0.92 and width 184, so dx is -46 and both sides are cropped equally.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight.toFloat()
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f
            dy = 0f
        } else {
            scale = drawableRect.width() / bitmapWidth.toFloat()
            dx = 0f
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f
        }

        shaderMatrix.setScale(scale, scale)
        // Offsets are snapped to whole pixels and shifted by drawableRect's left and top so the
        // image follows the inset.
        shaderMatrix.postTranslate(
            (dx + 0.5f).toInt() + drawableRect.left, (dy + 0.5f).toInt()
                    + drawableRect.top
        )
        // This is only reached from updateShader right after the shader is assigned, so it is
        // non-null here.
        shader!!.setLocalMatrix(shaderMatrix)
    }

    companion object {
        private val DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP
        private val BITMAP_CONFIG = Bitmap.Config.ARGB_8888
    }
}
