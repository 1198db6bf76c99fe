package com.syrero.bamboodata.api.services

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UnauthenticatedService {

    /**
     * Download a file given a URL.
     *
     * @param url: The url of the file.
     *
     * @return The raw response body.
     */
    @GET
    @Streaming
    suspend fun downloadFile(
            @Url url: String
    ): ResponseBody
}
