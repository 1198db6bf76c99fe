/*
 * Declares the Retrofit endpoints for company files, holidays, links and the home summary. File
 * operations key on an integer file id in the path and return Call objects that do nothing until
 * the caller executes or enqueues them. Endpoints typed ResponseBody hand back raw bytes that the
 * caller must consume and close.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.calendar.CalendarItem
import com.syrero.bamboodata.models.files.CompanyFilesSearchResult
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileUpdateInfo
import com.syrero.bamboodata.models.files.OldCompanyFilesList
import com.syrero.bamboodata.models.home.CompanyLinkCategory
import com.syrero.bamboodata.models.home.HomeSummaryResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface CompanyService {
    @GET("v1/files/{fileId}")
    @Streaming
    fun getFile(
        @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    @GET("v1/files/{fileId}/preview")
    @Streaming
    fun getFilePreview(
        @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    @GET("v1/files/{fileId}/status")
    fun getFileStatus(
        @Path("fileId") fileId: Int
    ): Call<FileStatusInfo>

    @GET("v1_1/files/view")
    fun getCompanyFilesList(
    ): Call<OldCompanyFilesList>

    @GET("v1/files/search")
    fun searchFiles(@Query("name") searchTerm: String): Call<CompanyFilesSearchResult>

    @DELETE("v1/files/{fileId}")
    fun deleteFile(
        @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    /**
     * Text parts go as RequestBody values the caller builds, while the unnamed file part supplies
     * its own name and headers.
     */
    @POST("v1/files")
    @Multipart
    fun uploadFile(
        @Part("category") categoryId: RequestBody,
        @Part("fileName") fileName: RequestBody,
        @Part file: MultipartBody.Part,
    ): Call<ResponseBody>

    @POST("v1/files/{fileId}")
    fun updateFile(
        @Path("fileId") fileId: Int,
        @Body body: FileUpdateInfo,
    ): Call<ResponseBody>

    @POST("v1/files/recently_viewed/{fileId}")
    fun markFileAsViewed(
        @Path("fileId") fileId: Int
    ): Call<ResponseBody>

    /**
     * The only suspend method here: it returns the list directly and throws on failure instead of
     * returning a Call.
     */
    @GET("v1/holidays/employees/{employeeId}")
    suspend fun getCompanyHolidays(
        @Path("employeeId") employeeId: String,
        @Query("start") startDate: String,
        @Query("end") endDate: String
    ): List<CalendarItem>

    @GET("v1/company/links")
    fun getCompanyLinks(): Call<List<CompanyLinkCategory>>

    @GET("v1_1/home/summary")
    fun getHomeSummaryData(): Call<HomeSummaryResponse>
}
