package com.syrero.bamboodata.models.timeOff

import android.os.Parcelable
import e7.c_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable because the parcelized OverlappingTimeOffRequest holds a Status.
 */
@Parcelize
enum class Status : Parcelable {
    @c_2("approved")
    APPROVED,
    @c_2("denied")
    DENIED,
    @c_2("canceled")
    CANCELED,
    @c_2("requested")
    REQUESTED,
    @c_2("superseded")
    SUPERSEDED,
    // Alternative spelling of SUPERSEDED.
    @c_2("superceded")
    SUPERCEDED,
}
