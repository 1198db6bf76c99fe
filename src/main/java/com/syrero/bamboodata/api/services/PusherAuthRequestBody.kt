/*
 * Gson-serialized body that pairs a socket_id with a channel_name; the channel name is URL-encoded
 * as UTF-8 once, when the object is constructed.
 */
package com.syrero.bamboodata.api.services

import com.google.gson.annotations.SerializedName
import java.net.URLEncoder

class PusherAuthRequestBody (
    @SerializedName("socket_id")
    val socketId: String,
    rawChannelName: String
) {
    @SerializedName("channel_name")
    val channelName = URLEncoder.encode(rawChannelName, "UTF-8")
}
