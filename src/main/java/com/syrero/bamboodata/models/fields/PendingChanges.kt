/*
 * A Parcelable record that pairs a date with a count.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class PendingChanges(val date: Date, val count: Int) : Parcelable
