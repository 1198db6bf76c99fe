/*
 * An image view that keeps its own mutable copy of the current drawable together with a remembered
 * tint. A tint set before or after an image, from XML or in code, therefore ends up on whatever
 * image is shown. Images come from a Drawable, a resource id or the image attribute, and are
 * optionally rendered into a bitmap of a given dp size. A resource id of 0 hides the view.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.StyleableRes
import com.syrero.bamboodata.controllers.CompanyController
import app.extensions.dpToPixels
import app.extensions.setTintColor
import androidx.core.content.ContextCompat
import app.analytics2.DrawableCopy

open class VectorImageView(
   context: Context,
   attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
   /**
    * Remembered so that every later setImage call reapplies it.
    */
   private var tintColor: Int? = null
   /**
    * These are declared above init so their null initializers run before init fills them from
    * attributes.
    */
   private var drawable: Drawable? = null

   /**
    * Needs layoutParams to be set already, as on a view inside a parent, because it writes into
    * them directly.
    */
   fun setSizeInDP(width: Int, height: Int, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY) {
      requestLayout()
      layoutParams.width = width.dpToPixels()
      layoutParams.height = height.dpToPixels()
      this.scaleType = scaleType
   }

   fun setSizeInDP(width: Float, height: Float, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY) {
      requestLayout()
      // The fractions are truncated before conversion, so 1.5 dp is treated as 1 dp.
      layoutParams.width = width.toInt().dpToPixels()
      layoutParams.height = height.toInt().dpToPixels()
      this.scaleType = scaleType
   }

   /**
    * Shows the given drawable with the current tint.
    * With resize, the drawable is first redrawn as a bitmap of width x height dp.
    */
   fun setImage(img: Drawable?, resize: Boolean = false, width: Int = 0, height: Int = 0) {
      // A null img always takes the copy branch, even when resize is true.
      drawable = if (resize && img != null) scaleDrawable(context, img, width, height)
      else DrawableCopy.mutableCopy(img)
      tintColor?.let { drawable?.setTintColor(it) }
      setImageDrawable(drawable)
   }

   /** Calls the other setImage(img: Drawable?): Unit with a resolved Drawable */
   fun setImage(resourceId: Int) {
      var drawable: Drawable? = null
      try {
         if (resourceId != 0) {
            drawable = ContextCompat.getDrawable(
               context,
               resourceId,
            )
            visibility = VISIBLE
         } else {
            // A failed lookup is reported and leaves visibility unchanged, but setImage(null)
            // still clears the shown image.
            visibility = GONE
         }
      } catch (exception: Exception) {
         BaseApplication.getInstance().reportError(exception)
      }
      setImage(drawable)
   }

   /** Draws the drawable into a bitmap sized for explicit width/height in dp */
   private fun scaleDrawable(context: Context, drawable: Drawable, width: Int, height: Int): Drawable {
      // For example, 24 dp at a density of 2.0 gives 48 px. Both sizes must come out positive,
      // because createBitmap rejects 0, which the default width and height of 0 would give.
      val dpWidth = TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP,
         width.toFloat(),
         context.resources.displayMetrics
      ).toInt()

      val dpHeight = TypedValue.applyDimension(
         TypedValue.COMPLEX_UNIT_DIP,
         height.toFloat(),
         context.resources.displayMetrics
      ).toInt()

      val bitmap = Bitmap.createBitmap(dpWidth, dpHeight, Bitmap.Config.ARGB_8888)

      val canvas = Canvas(bitmap)
      // Stretches the source drawable to fill the whole bitmap, whatever its own aspect ratio.
      drawable.setBounds(0, 0, canvas.width, canvas.height)
      drawable.draw(canvas)
      return BitmapDrawable(context.resources, bitmap)
   }

   fun setTintedImage(resId: Int, color: Int = CompanyController.companyColor) {
      setImage(resId)
      setImageTint(color)
   }

   fun resetImage() {
      // Keeps the tint and the visibility, so the next image is tinted the same way.
      setImage(null)
   }

   fun setImageTint(color: Int) {
      tintColor = color
      // Only the stored copy is tinted, never a drawable passed in from outside.
      drawable?.setTintColor(color)
   }

   init {
      // parse attributes
      context.obtainStyledAttributes(
         attrs,
         StyleableRes.VectorImageView,
         0,
         0,
      ).apply {
         try {
            getResourceId(StyleableRes.VectorImageView_image, 0).also {
               if (it != 0) {
                  drawable = DrawableCopy.loadMutableDrawable(this@VectorImageView.resources, it, null)
               }
            }

            getString(StyleableRes.VectorImageView_tint)?.also {
               // An unparseable color throws, and the catch below reports it instead of failing
               // inflation.
               tintColor = Color.parseColor(it)
            }
         } catch (exception: Exception) {
            BaseApplication.getInstance().reportError(exception)
         } finally {
            recycle()
         }
      }
      // Goes through setImage so the attribute image is copied again and gets the tint. The tint
      // applies even though it is read after the image.
      drawable?.also { setImage(it) }
   }
}
