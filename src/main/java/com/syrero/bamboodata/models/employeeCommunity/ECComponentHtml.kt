/*
 * A data class implementing ECComponentData and ECComponentHtmlMarkdown, with all five shared
 * properties nullable.
 */
package com.syrero.bamboodata.models.employeeCommunity

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class ECComponentHtml(override val id: Int?,
        override val createdAt: Calendar?,
        override val mimeType: String?,
        override val safe: Boolean?,
        override val body: String?) : ECComponentData, ECComponentHtmlMarkdown
