/*
 * Declares Retrofit endpoints for pay stubs and tax documents. The suspend functions return parsed
 * bodies directly, while the other methods return Call objects the caller must execute or enqueue.
 * Download methods return a raw ResponseBody, which the caller reads and closes.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.PaystubBasicSummary
import com.syrero.bamboodata.models.PaystubData
import com.syrero.bamboodata.models.TaxDocumentsData
import com.syrero.bamboodata.models.payroll.PaystubDetail
import com.syrero.bamboodata.models.payroll.PaystubItemData
import com.syrero.bamboodata.models.payroll.PaystubYearSummary
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

internal interface PayrollService {
    /**
     * Sends filter=l6m unless overridden; passing null leaves out the filter query parameter.
     */
    @GET("v1/pay-stubs")
    suspend fun getPaystubList(@Query("filter") filter: String? = "l6m"): List<PaystubItemData>

    @GET("v1/pay-stubs/year-summary")
    suspend fun getPaystubSummary(): List<PaystubYearSummary>

    @GET("v1/pay-stubs/{type}/{paystubId}")
    suspend fun getPaystub(@Path("type") type: String, @Path("paystubId") paystubId: String): PaystubDetail

    /**
     * startsAt defaults to 0 and a null limit is left out; filter is always sent, empty by
     * default.
     */
    @GET("v1/employees/{employeeId}/taxes/documents")
    suspend fun getTaxDocuments(
        @Path("employeeId") employeeId: String,
        @Query("startsAt") startsAt: Int? = 0,
        @Query("limit") limit: Int?,
        @Query("filter") filter: String = ""
    ): TaxDocumentsData

    @Streaming
    @GET("v1/paystubpdf/{recordType}/{recordId}")
    fun downloadPaystubV1(@Path("recordType") recordType: String, @Path("recordId") recordId: String): Call<ResponseBody>

    @GET("v1/employees/{employeeId}/taxes/documents/{documentId}")
    fun downloadTaxDocument(
        @Path("employeeId") employeeId: String,
        @Path("documentId") documentId: Int
    ): Call<ResponseBody>

    @Streaming
    @GET("v1/pay-stubs/{recordType}/{recordId}/pdf")
    fun downloadPaystub(@Path("recordType") recordType: String, @Path("recordId") recordId: String): Call<ResponseBody>

    /**
     * The response lists payroll items under the payStubs key, which PayrollListResponse maps.
     */
    @GET("v1/paystubtable")
    fun getPaystubListV1(@Query("tableFilter") filter: String?): Call<PayrollListResponse>

    @GET("v1/paystubsummary/{recordType}/{recordId}")
    fun getPaystubSummaryV1(
        @Path("recordType") recordType: String,
        @Path("recordId") recordId: String
    ): Call<PaystubBasicSummary>

    @GET("v1/paystubfull/{recordType}/{recordId}")
    fun getPaystubV1(@Path("recordType") recordType: String, @Path("recordId") recordId: String): Call<PaystubData>
}
