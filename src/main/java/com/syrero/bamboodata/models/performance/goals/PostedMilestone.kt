/*
 * Holds a goal milestone's title, optional id and optional start and end values.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable implementation.
 */
@Parcelize
data class PostedMilestone (
    var id: Int? = null,
    var title: String?,
    var startValue: Int? = null,
    var endValue: Int? = null

): Parcelable
