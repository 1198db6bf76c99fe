/*
 * Group id, name and audience flag, made Parcelable by @Parcelize.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ECGroup(
    val id: Int?,
    val name: String?,
    val audience: Boolean?
) : Parcelable
