/*
 * TabLayout subclass whose only addition is a nullable viewPager property, never read within this
 * class.
 */
package com.syrero.bamboodata.sharedUI.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

open class WideTabLayout(context: Context, attributes: AttributeSet) : TabLayout(context, attributes) {
    var viewPager: ViewPager? = null
}
