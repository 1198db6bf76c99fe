/*
 * A framed icon whose frame background is tinted with the shared icon background color in every
 * constructor. bind sets the inner image from a resource id and tints it only when a tint is
 * given.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syrero.bamboodata.ColorRes
import app.ui.binding.ImageFrameBinding
import app.ui.row.LeftConfig

class WrappedIconView : FrameLayout {
    private val binding: ImageFrameBinding =
        ImageFrameBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        binding.frame.backgroundTintList =
            ColorStateList.valueOf(this.context.getColor(ColorRes.iconBackground))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding.frame.backgroundTintList =
            ColorStateList.valueOf(this.context.getColor(ColorRes.iconBackground))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding.frame.backgroundTintList =
            ColorStateList.valueOf(this.context.getColor(ColorRes.iconBackground))
    }

    fun bind(wrappedIconConfig: LeftConfig.WrappedIcon) {
        binding.image.setImage(wrappedIconConfig.iconResId)
        // A tint of 0 means no tint here, so a reused view keeps the tint from its previous bind.
        if (wrappedIconConfig.iconTint != 0) {
            binding.image.setImageTint(wrappedIconConfig.iconTint)
        }
    }
}
