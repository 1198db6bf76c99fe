/*
 * Pairs an optional date with a timezone string in a parcelable form, and formats the date as
 * short relative time.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.content.Context
import android.os.Parcelable
import app.extensions.shortRelativeTimeAgo
import kotlinx.parcelize.Parcelize
import java.util.Calendar

@Parcelize
data class ECLocationDate(
    val date: Calendar?, val timezone: String?
) : Parcelable {
    /**
     * Returns null when no date is set. Otherwise it converts the Calendar to a Date and formats
     * it with shortRelativeTimeAgo. The timezone is not used here.
     */
    fun timeSinceGranular(context: Context): String? {
        return if (date != null) date.time?.shortRelativeTimeAgo(context) else null
    }
}
