/*
 * Flattens channel and subject-id pairs into indexed query parameters, with no checks on the
 * values.
 */
package com.syrero.bamboodata.api.services

data class PusherChannelsRequest(
    private val requestChannelsInfo: List<Pair<String, String>>
) {
    fun getRequestQueryMap(): Map<String, String> {
        val requestQueryMap = mutableMapOf<String, String>()
        requestChannelsInfo.forEachIndexed { i, channelInfo ->
            requestQueryMap["channels[${i}]"] = channelInfo.first
            requestQueryMap["subjectIds[${i}]"] = channelInfo.second
        }

        return requestQueryMap
    }
}
