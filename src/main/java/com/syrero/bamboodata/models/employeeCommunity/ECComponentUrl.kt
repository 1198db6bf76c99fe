package com.syrero.bamboodata.models.employeeCommunity

import java.util.Calendar

data class ECComponentUrl(
    val id: Int?,
    val webdocumentTypeId: Int?,
    val url: String?,
    val resolvedUrl: String?,
    val urlEscaped: String?,
    val title: String?,
    val images: List<ECImage>?,
    val createdAt: Calendar?,
    val expireAt: Calendar?,
    val oembeds: List<OembedData>?
) : ECComponentData {

    /**
     * Get the first valid preview image url
     * @return url with valid image or null if not present
     */
    fun getPreviewUrl(): String? {
        // Skips images whose url is null or blank. Returns null when images is null or no image
        // has a usable url.
        return images?.firstOrNull { !it.url.isNullOrBlank() }?.url
    }

    /**
     * Any oembed entry marks the url as an external video. A null or empty list does not.
     */
    fun isExternalVideo() = !oembeds.isNullOrEmpty()
}
