package com.syrero.bamboodata.api.services

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * These return Retrofit Calls, so nothing is sent until a caller executes or enqueues one.
 */
interface PusherService {
    @GET("v1/broadcast/channels")
    // Retrieve a list of channels for the connected pusher client
    fun getChannelNames(@QueryMap queryMap: Map<String, String>): Call<List<PusherChannel>>

    @POST("v1/pusher/auth")
    /**
     * Notify the backend that the pusher client intends to join a channel, backend responds
     * with authorization data.
     */
    fun postChannelAuthorizationRequest(@Body authRequestBody: PusherAuthRequestBody): Call<String>
}
