/*
 * Carries a nullable list of Person entries and is Parcelable via Parcelize.
 */
package com.syrero.bamboodata.models.performance.goals

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.syrero.bamboodata.models.Person

@Parcelize
data class ShareGoalOptions(
    val persons: List<Person>?

) : Parcelable
