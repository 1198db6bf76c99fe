/*
 * Shows up to two avatar photos for a list of people plus a "+N" label for the rest. Assigning
 * people loads the first two photos and sets totalAvatarCount, whose setter alone decides which of
 * the three views are visible.
 */
package com.syrero.bamboodata.sharedUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.extensions.loadImage
import app.ui.binding.LinearAvatarBinding
import com.syrero.bamboodata.models.Person

class StackedAvatarView @JvmOverloads constructor(context: Context,
                                 attrs: AttributeSet? = null,
                                 defStyle: Int = 0,
                                 defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val binding  = LinearAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    public var people: List<Person> = listOf()
        set(value) {
            field = value
            // With a list of one, the second avatar keeps whatever image it had before, but the
            // count hides it.
            totalAvatarCount = field.count()
            field.firstOrNull()?.let {
                binding.avatar.loadImage(it.photoUrl)
            }
            field.getOrNull(1)?.let {
                binding.secondaryAvatar.loadImage(it.photoUrl)
            }
        }

    var totalAvatarCount: Int = 0
        set(value) {
            field = value
            binding.avatar.setVisibility(if(value > 0) View.VISIBLE else GONE)
            binding.secondaryAvatar.setVisibility(if(value > 1) View.VISIBLE else GONE)
            binding.title.setVisibility(if(value > 2) View.VISIBLE else GONE)
            // The label counts people beyond the two shown, so five people give "+3".
            binding.title.setText("+" + (value - 2))
            this.invalidate()
        }
}
