/*
 * Holds one directory filter option, and every field may be null.
 */
package com.syrero.bamboodata.models.directory

data class DirectoryFilter(
    val description: String?,
    val displayText: String?,
    val value: String?,
    val count: Int?,
)
