/*
 * Parcelable id and label pair; both are optional and default to null.
 */
package com.syrero.bamboodata.models.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupMeta(val id: String? = null, val label: String? = null) : Parcelable
