package com.syrero.bamboodata.models.performance.assessments

import android.graphics.drawable.Drawable

/**
 * A header entry among review period items, holding a name and an optional drawable.
 */
class ReviewPeriodHeaderItem (
    val name: String,
    val drawable: Drawable?,
) : ReviewPeriodItem{
    /**
     * Always null here: the setter is private and this class never assigns it.
     */
    override var id: String? = null
        private set
}
