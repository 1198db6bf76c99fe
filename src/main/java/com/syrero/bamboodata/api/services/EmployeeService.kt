/*
 * Declares Retrofit calls for employee data: profiles, the directory and celebrations, notes,
 * benefits, table rows, files, photos, page fields and direct reports. For the endpoints declared
 * with @Url, the companion builds relative URLs as plain strings. A caller first calls a builder
 * such as tableDetailUrl and then passes its result to getTable. Methods returning Call must be
 * executed or enqueued by the caller, and each Call runs once. Suspend methods return the parsed
 * body and throw on failure. Paths mix v1, v1_1 and v1_2 prefixes, so each builder's prefix must
 * match the endpoint it targets.
 */
package com.syrero.bamboodata.api.services

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import com.syrero.bamboodata.models.CelebrationInfo
import com.syrero.bamboodata.models.CompanyFeature
import com.syrero.bamboodata.models.CreateEmployeeNoteWrapper
import com.syrero.bamboodata.models.Directory
import com.syrero.bamboodata.models.Employee
import com.syrero.bamboodata.models.EmployeeCircle
import com.syrero.bamboodata.models.EmployeeDocuments
import com.syrero.bamboodata.models.EmployeeNoteActionResult
import com.syrero.bamboodata.models.EmployeeNoteWrapper
import com.syrero.bamboodata.models.GetToKnowYouQuestion
import com.syrero.bamboodata.models.PaginatedDirectory
import com.syrero.bamboodata.models.benefits.EmployeeBenefit
import com.syrero.bamboodata.models.directory.DirectoryFilter
import com.syrero.bamboodata.models.fields.FieldSaveRequest
import com.syrero.bamboodata.models.files.FileStatusInfo
import com.syrero.bamboodata.models.files.FileUpdateInfo
import com.syrero.bamboodata.models.files.FilesList

import java.net.URLEncoder

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call

interface EmployeeService {
    companion object {
        /**
         * Concatenates the id and alias without URL encoding. For example, employeeId 5,
         * tableAlias jobInfo and groupId 3 give v1_1/employees/5/tables/jobInfo?groupId=3, and a
         * null groupId drops the query.
         */
        fun tableDetailUrl(
            employeeId: String,
            tableAlias: String,
            groupId: String? = null,
        ): String {
            return if (groupId != null) {
                "v1_1/employees/" + employeeId + "/tables/" + tableAlias + "?groupId=" + groupId
            } else {
                "v1_1/employees/" + employeeId + "/tables/" + tableAlias
            }
        }

        /**
         * The result is meant for getDirectReports, which takes a relative URL.
         */
        fun directReportsUrl(employeeId: String): String {
            return "v1/employees/" + employeeId + "/direct_reports"
        }

        /**
         * Picks the search endpoint only while searching. Only the search term is URL-encoded with
         * UTF-8, so spaces become plus signs, while filter and limit are appended as given.
         */
        fun paginatedDirectoryUrl(
            isSearching: Boolean,
            filter: String?,
            initLoadSize: String,
            searchTerm: String?,
        ): String {
            // Example: searching "a b" with filter all and limit 20 gives
            // v1/employees/directory/search?searchTerm=a+b&filter=all&limit=20, and not searching
            // gives v1_1/employees/directory?filter=all&limit=20.
            return if (isSearching) {
                (
                    "v1/employees/directory/search?" +
                        "searchTerm=" + searchTerm?.let { URLEncoder.encode(it, "UTF-8") } +
                        "&filter=" + filter + "&limit=" + initLoadSize
                    )
            } else {
                ("v1_1/employees/directory?" + "filter=" + filter + "&limit=" + initLoadSize)
            }
        }

        fun employeeGroupTable(
            employeeId: String,
            tableAlias: String,
        ): String {
            return "v1_1/employees/" + employeeId + "/tables/" + tableAlias + "/groups"
        }
    }

    /**
     * The fields argument is sent as one query string, exactly as given.
     */
    @GET("v1/employees/{employeeId}")
    fun getEmployee(
        @Path("employeeId") employeeId: String,
        @Query("fields") fields: String,
    ): Call<Employee>

    /**
     * Annotating the getter turns the property into a request, so each read yields a new Call that
     * still has to be run.
     */
    @get:GET("v1/employees/celebrations")
    val employeeCelebrations: Call<HashMap<String, CelebrationInfo>>

    @get:GET("v1/employees/directory")
    val directory: Call<Directory>

    @GET("v1_1/employees/partialDirectory")
    fun getPartialDirectory(
        @Query("ids") employeeIds: String,
    ): Call<Directory>

    /**
     * Hits the same endpoint as getPartialDirectory but as a suspend call, with all ids packed
     * into the single ids query parameter.
     */
    @GET("v1_1/employees/partialDirectory")
    suspend fun getPartialDirectoryList(
        @Query("ids") employeeIds: String,
    ): Directory

    /**
     * Takes a URL produced by paginatedDirectoryUrl.
     */
    @GET
    suspend fun getPaginatedDirectory(
        @Url url: String,
    ): PaginatedDirectory

    @get:GET("v1/employees/directory/filters")
    val directoryFilters: Call<List<DirectoryFilter>>

    @get:GET("v1/employees/circle")
    val currentEmployeeCircle: Call<EmployeeCircle>

    /**
     * Suspend counterpart of currentEmployeeCircle on the same endpoint.
     */
    @GET("v1/employees/circle")
    suspend fun getCurrentEmployeesCircle(): EmployeeCircle

    /**
     * The Kotlin parameter id is sent under the query name pageId.
     */
    @GET("v1/employees/{employeeId}/page_fields_with_persons")
    suspend fun getPagesWithPersons(
        @Path("employeeId") employeeId: String,
        @Query("types") types: String,
        @Query("pageId") id: String,
    ): PageFieldsWithPersonsResponse

    @GET("v1/employees/{employeeId}/notes")
    fun getEmployeeNotes(
        @Path("employeeId") employeeId: String,
    ): Call<EmployeeNoteWrapper>

    @GET("v1/employees/{employeeId}/notes")
    suspend fun getEmployeeNotesFlow(
        @Path("employeeId") employeeId: String,
    ): EmployeeNoteWrapper

    @GET("v1/employees/{employeeId}/get_to_know_you_questions")
    fun getEmployeeGetToKnowYouQuestions(
        @Path("employeeId") employeeIds: String,
    ): Call<List<GetToKnowYouQuestion>>

    @GET("v1/employees/features")
    fun getCurrentEmployeeFeatures(): Call<List<CompanyFeature>>

    @DELETE("v1/employees/{employeeId}/notes/{noteId}")
    fun deleteEmployeeNote(
        @Path("employeeId") employeeId: String,
        @Path("noteId") noteId: String?,
    ): Call<EmployeeNoteActionResult>

    @POST("v1/employees/{employeeId}/notes")
    fun createEmployeeNote(
        @Path("employeeId") employeeId: String,
        @Body body: CreateEmployeeNoteWrapper,
    ): Call<EmployeeNoteActionResult>

    @PUT("v1/employees/{employeeId}/notes/{noteId}")
    fun editEmployeeNote(
        @Path("employeeId") employeeId: String,
        @Path("noteId") noteId: String?,
        @Body body: CreateEmployeeNoteWrapper,
    ): Call<EmployeeNoteActionResult>

    @GET("v1/benefits/employee/{employeeId}")
    fun getEmployeeBenefits(
        @Path("employeeId") employeeId: String,
    ): Call<List<EmployeeBenefit>>

    /**
     * createTableRow and editTableRow both POST a map of column names to values. Editing targets
     * an existing rowId, and both parse the reply as ApproverResponse.
     */
    @POST("v1_2/employees/{employeeId}/tables/{tableAlias}/rows")
    fun createTableRow(
        @Path("employeeId") employeeId: String,
        @Path("tableAlias") tableAlias: String,
        @Body columns: Map<String, String>,
    ): Call<ApproverResponse>

    @POST("v1_2/employees/{employeeId}/tables/{tableAlias}/rows/{rowId}")
    fun editTableRow(
        @Path("employeeId") employeeId: String,
        @Path("tableAlias") tableAlias: String,
        @Path("rowId") rowId: String,
        @Body columns: Map<String, String>,
    ): Call<ApproverResponse>

    @GET("v1/employees/{employeeId}/files/root_folder")
    fun getFoldersList(
        @Path("employeeId") employeeId: Int,
    ): Call<EmployeeDocuments>

    @GET("v1/employees/{employeeId}/files/view")
    fun getFilesList(
        @Path("employeeId") employeeId: Int,
    ): Call<FilesList>

    @GET("v1_2/employees/{employeeId}/files/folders/{folderId}")
    fun getEmployeeFolderDetails(
        @Path("employeeId") employeeId: Int,
        @Path("folderId") folderId: Int,
    ): Call<EmployeeDocuments>

    @GET("v1/employees/{employeeId}/files/search")
    fun searchEmployeeFiles(
        @Path("employeeId") employeeId: Int,
        @Query("searchTerm") searchTerm: String?,
    ): Call<EmployeeDocuments>

    /**
     * Updates file info with POST rather than PUT and returns the raw body.
     */
    @POST("v1/employees/{employeeId}/files/{fileId}")
    fun updateFile(
        @Path("employeeId") employeeId: Int,
        @Path("fileId") fileId: Int,
        @Body body: FileUpdateInfo,
    ): Call<ResponseBody>

    @Streaming
    @GET("v1/employees/{employeeId}/files/{fileId}")
    fun getFile(
        @Path("employeeId") employeeId: Int,
        @Path("fileId") fileId: Int,
    ): Call<ResponseBody>

    @Streaming
    @GET("v1/employees/{employeeId}/files/{fileId}/preview")
    fun getFilePreview(
        @Path("employeeId") employeeId: Int,
        @Path("fileId") fileId: Int,
    ): Call<ResponseBody>

    @DELETE("v1/employees/{employeeId}/files/{fileId}")
    fun deleteFile(
        @Path("employeeId") employeeId: Int,
        @Path("fileId") fileId: Int,
    ): Call<ResponseBody>

    @GET("v1/employees/{employeeId}/files/{fileId}/status")
    fun getFileStatus(
        @Path("employeeId") employeeId: Int,
        @Path("fileId") fileId: Int,
    ): Call<FileStatusInfo>

    /**
     * The unnamed part must be a MultipartBody.Part, which carries its own name and headers.
     */
    @Multipart
    @POST("v1/employees/{employeeId}/photo/")
    fun uploadPhoto(
        @Path("employeeId") employeeId: String?,
        @Part file: MultipartBody.Part,
    ): Call<ResponseBody>

    @GET
    suspend fun getDirectReports(
        @Url url: String,
    ): DirectReportsResponse

    @GET
    suspend fun getTable(
        @Url url: String,
    ): TableDetailResponse

    @GET
    suspend fun getGroupTable(
        @Url url: String,
    ): GroupTableResponse

    @GET("v1_1/employees/{employeeId}/pages")
    fun getEmployeeDetailsPages(
        @Path("employeeId") employeeId: String,
    ): Call<EmployeePagesResponse>

    @GET("v1_1/employees/{employeeId}/tables/{tableAlias}/groups")
    suspend fun getGroupTable(
        @Path("employeeId") employeeId: String,
        @Path("tableAlias") tableAlias: String,
    ): GroupTableResponse

    @GET("v1_1/employees/{employeeId}/tables/{tableAlias}/rows/{rowId}")
    suspend fun getTableRow(
        @Path("employeeId") employeeId: String,
        @Path("tableAlias") tableAlias: String,
        @Path("rowId") rowId: String,
    ): RowDetailResponse

    @DELETE("v1/employees/{employeeId}/tables/{tableAlias}/rows/{rowId}")
    fun deleteTableRow(
        @Path("employeeId") employeeId: String,
        @Path("tableAlias") tableAlias: String,
        @Path("rowId") rowId: String,
    ): Call<DeleteRowResponse>

    /**
     * Posts one FieldSaveRequest to pageFields and parses the reply as ApproverResponse, like the
     * table row calls.
     */
    @POST("v1/employees/{employeeId}/pageFields/")
    fun saveField(
        @Path("employeeId") employeeId: String,
        @Body request: FieldSaveRequest,
    ): Call<ApproverResponse>

    /**
     * category and fileName are sent as named RequestBody parts beside the file part, so callers
     * must wrap plain strings in a RequestBody first.
     */
    @Multipart
    @POST("v1_1/employees/{employeeId}/files/")
    fun uploadFile(
        @Path("employeeId") employeeId: Int,
        @Part("category") categoryId: RequestBody,
        @Part("fileName") fileName: RequestBody,
        @Part file: MultipartBody.Part,
    ): Call<ResponseBody>
}
