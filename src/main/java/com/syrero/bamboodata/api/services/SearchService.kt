/*
 * Declares Retrofit calls that read and record recently viewed applicant-tracking items and run a
 * search.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.ats.RecentlyViewedItem
import com.syrero.bamboodata.models.ats.SearchResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchService {
    @GET("v1/applicant_tracking/recently_viewed")
    fun getRecentlyViewed(): Call<List<RecentlyViewedItem>>

    /**
     * Both status filters default to "all" when the caller leaves them out.
     */
    @GET("v1/applicant_tracking/search/{searchString}")
    fun getSearchResults(
        @Path("searchString") searchString: String? = null,
        @Query("applicationStatus") applicationStatus: String = "all",
        @Query("jobStatus") jobStatus: String = "all"
    ): Call<SearchResults>

    /**
     * Id and type are sent as query parameters, and Retrofit omits a null query value, so either
     * can be left out.
     */
    @POST("v1/applicant_tracking/recently_viewed")
    fun postRecentlyViewed(
        @Query("id") id: Int? = null,
        @Query("type") type: String? = null
    ): Call<Unit>
}
