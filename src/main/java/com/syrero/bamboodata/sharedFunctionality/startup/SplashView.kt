/*
 * A FrameLayout that inflates its own image layout when built and starts a frame animation as the
 * image's background, with a content description for accessibility.
 */
package com.syrero.bamboodata.sharedFunctionality.startup

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.FrameImageDataBinding
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes

class SplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    init {
        val binding = FrameImageDataBinding.inflate(LayoutInflater.from(context), this, true)
        binding.image.resetImage()
        // The cast to AnimationDrawable on the next line needs this resource to be an animation
        // drawable, and because start follows at once, the animation runs from construction.
        binding.image.setBackgroundResource(DrawableRes.splashAnimation)
        binding.image.contentDescription = context.getString(StringRes.splashDescription)
        (binding.image.background as AnimationDrawable).start()
    }
}
