/*
 * Parcelable pair of a nullable id and title for one option.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlignsWithOption(
    val id: String?,
    val title: String?
): Parcelable
