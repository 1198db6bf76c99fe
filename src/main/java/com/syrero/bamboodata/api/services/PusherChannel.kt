/*
 * Channel description whose isValidResponse returns true only when broadcaster equals exactly
 * "pusher", with matching case.
 */
package com.syrero.bamboodata.api.services

data class PusherChannel (
    val broadcaster: String,
    val channel: String,
    val subjectId: String,
    val events: List<String>
) {
    fun isValidResponse(): Boolean {
        return broadcaster == "pusher"
    }
}
