/*
 * Pairs a time-off amount with its unit, made Parcelable so it can pass between Android
 * components.
 */
package com.syrero.bamboodata.models.timeOff

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeOffAmount(
    var unit: TimeOffUnit,
    var amount: Float
) : Parcelable
