/*
 * Serializable record of one tax document's id, name, MIME type, and its creation and modification
 * dates as strings.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class TaxDocument(
        val id: Int?,
        val name: String?,
        val mimeType: String?,
        val dateCreated: String?,
        val dateModified: String?
) : Serializable
