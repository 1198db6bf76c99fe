/*
 * Parcelable wrapper around a nullable list of AlignsWithOption entries.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlignsWithOptions(
    val alignsWithOptions: List<AlignsWithOption>?
): Parcelable
