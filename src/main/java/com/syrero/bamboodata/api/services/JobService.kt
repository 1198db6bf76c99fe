/*
 * Declares the Retrofit reads for job listings, their status filter and sort options, and a single
 * job.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.ats.JobInfo
import com.syrero.bamboodata.models.filtersAndSorts.FilterOptions
import com.syrero.bamboodata.models.filtersAndSorts.SortOption
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface JobService {
    /**
     * Retrofit drops statusIds or statusGroups from the query string when they are null, while
     * sortBy has no default and is always sent.
     */
    @GET("v1/applicant_tracking/jobs")
    fun getJobs(@Query("status_ids") statusIds: Int? = null,
                @Query("statusGroups") statusGroups: String? = null,
                @Query("sortBy") sortBy: String
    ): Call<List<JobInfo>>

    @GET("v1/applicant_tracking/jobs/status/filter_options")
    fun getJobsFilterOptions(): Call<FilterOptions>

    @GET("v1/applicant_tracking/jobs/sort/options")
    fun getJobsSortOptions(): Call<List<SortOption>>

    @GET("v1/applicant_tracking/jobs/{jobId}")
    fun getJobInfo(@Path("jobId") jobId: Int? = null): Call<JobInfo>
}
