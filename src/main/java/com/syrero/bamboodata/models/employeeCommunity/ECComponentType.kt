/*
 * Maps a component's type string to a constant.
 */
package com.syrero.bamboodata.models.employeeCommunity

enum class ECComponentType(val type: String) {
    HtmlType("html"),
    EventType("event"),
    FileType("file"),
    UrlType("url"),
    PollType("poll"),
    CodeType("code"),
    MarkdownType("markdown"),
    Unknown("unknown");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unmatched strings give Unknown.
         */
        fun valueForType(type: String?): ECComponentType {
            return values()
                .firstOrNull { it.type == type } ?: Unknown
        }
    }
}
