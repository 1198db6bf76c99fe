/*
 * Its fields match ECComponentHtml exactly, so only the class type tells the two apart.
 */
package com.syrero.bamboodata.models.employeeCommunity

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class ECComponentMarkdown(override val id: Int?,
        override val createdAt: Calendar?,
        override val mimeType: String?,
        override val safe: Boolean?,
        override val body: String?) : ECComponentData, ECComponentHtmlMarkdown
