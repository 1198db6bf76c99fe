package app.analytics2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.syrero.bamboodata.BaseApplication

class DrawableCopy {

  companion object{
    // Returns a mutable copy of the drawable, or null if it can't be loaded or copied
    fun loadMutableDrawable(res:Resources, id:Int, theme:Resources.Theme?):Drawable?{
      return try {
        // A new drawable from the shared constant state, made mutable, so tint or alpha changes
        // don't reach other users of that resource. Any null step gives null.
        ResourcesCompat.getDrawable(res, id, theme)?.constantState?.newDrawable()?.mutate()
      }
      catch(e:Exception){
        // Failures are reported and turn into null, never thrown.
        BaseApplication.getInstance().reportError(e)
        null
      }
    }

    fun mutableCopy(drawable:Drawable?):Drawable?{
      return try {
        // A null drawable, or one with no constant state, gives null.
        drawable?.constantState?.newDrawable()?.mutate()
      }
      catch(e:Exception){
        BaseApplication.getInstance().reportError(e)
        null
      }
    }

  }
}
