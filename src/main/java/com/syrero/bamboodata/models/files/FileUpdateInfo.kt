/*
 * Carries optional category, name and sharing values for a file; each may be null.
 */
package com.syrero.bamboodata.models.files

import java.io.Serializable

data class FileUpdateInfo (
    val categoryId: Int?,
    val name: String?,
    val shareWithEmployee: Boolean?
) : Serializable
