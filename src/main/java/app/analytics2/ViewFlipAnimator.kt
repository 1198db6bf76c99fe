/*
 * Flips between two views using two inflated animator sets: one turns the current view out and one
 * brings the new view in. The new view is made visible first. When the incoming animation ends,
 * the listener hides the old view and then runs the optional callback.
 */
package app.analytics2

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.syrero.bamboodata.AttrIds

object ViewFlipAnimator {

  @SuppressLint("ResourceType")
  fun flipViews(context:Context,newView:View,currentView:View,onComplete:(()->Unit)?){
    try {
      newView.visibility = View.VISIBLE
      val scale = context.resources.displayMetrics.density
      // Camera distance is scaled by screen density; at density 2 it becomes 16000.
      newView.cameraDistance = 8000 * scale
      currentView.cameraDistance = 8000 * scale

      val setLeftOut = AnimatorInflater.loadAnimator(context, AttrIds.attrSecond) as AnimatorSet
      val setRightIn = AnimatorInflater.loadAnimator(context, AttrIds.attrFirst) as AnimatorSet

      setLeftOut.setTarget(currentView)
      setRightIn.setTarget(newView)

      setLeftOut.start()
      setRightIn.start()

      // The listener is attached only to the incoming set, so completion follows the end of that
      // set.
      setRightIn.addListener(ViewFlipListener(currentView,onComplete))
    }
    catch(e:Exception){
      println(e)
    }
  }

  private class ViewFlipListener(private val view:View,private val onComplete:(()->Unit)?):Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator?) {

    }
    override fun onAnimationEnd(animator: Animator?) {
      // GONE, rather than INVISIBLE, also takes the old view out of the layout.
      view.visibility = View.GONE
      if(onComplete!=null) {
        onComplete()
      }
    }

    override fun onAnimationCancel(animator: Animator?) {

    }

    override fun onAnimationRepeat(animator: Animator?) {

    }
  }
}
