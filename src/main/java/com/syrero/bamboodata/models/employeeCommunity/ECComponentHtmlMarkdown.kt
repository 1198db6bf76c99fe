/*
 * A nullable property set shared by ECComponentHtml and ECComponentMarkdown, so callers can handle
 * either one alike.
 */
package com.syrero.bamboodata.models.employeeCommunity

import androidx.annotation.Keep
import java.util.Calendar

@Keep
interface ECComponentHtmlMarkdown {
    val id: Int?
    val createdAt: Calendar?
    val mimeType: String?
    val safe: Boolean?
    val body: String?
}
