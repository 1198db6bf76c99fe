/*
 * Lists six named kinds of chat entry, with no data or behavior attached.
 */
package com.syrero.bamboodata.models.answers

enum class ChatEntryType {
    User,
    Remote,
    Date,
    Meta,
    Loading,
    Error
}
