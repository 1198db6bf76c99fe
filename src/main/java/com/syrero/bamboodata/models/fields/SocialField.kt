/*
 * A text field holding a social link, with a helper that adds a scheme to bare text.
 */
package com.syrero.bamboodata.models.fields

class SocialField(urlString: String?, type: FieldType) : TextField(urlString, type) {
    fun simpleUrlFromText(text: String): String {
        return when {
            !text.startsWith("https://", true) &&
                    !text.startsWith("http://", true) -> "https://$text"
            else -> text
        }
    }
}
