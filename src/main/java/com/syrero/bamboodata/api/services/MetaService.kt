/*
 * Declares Retrofit reads for form metadata: field and province options, company features,
 * employee search, countries and currencies. Field options and province options each come in a
 * Call form and a suspend form on one path.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.CompanyFeature
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MetaService {
    @GET("v1/meta/options/{fieldId}")
    fun getOptions(@Path("fieldId") fieldId: String): Call<OptionsList>

    @GET("v1/meta/options/{fieldId}")
    suspend fun getFieldOptions(@Path("fieldId") fieldId: String): OptionsList

    @GET("v1_2/meta/configuration/")
    fun getCompanyFeatures(): Call<List<CompanyFeature>>

    /**
     * The term is sent as the search query parameter, and the matches come back as a PersonsList.
     */
    @GET("v1/meta/basic_employee_search")
    suspend fun searchEmployeeOptions(@Query("search") term: String): PersonsList

    @GET("v1/meta/provinces/{countryId}")
    fun getStates(@Path("countryId") countryId: Int): Call<OptionsList>

    @GET("v1/meta/provinces/{countryId}")
    suspend fun getStateOptions(@Path("countryId") countryId: Int): OptionsList

    @GET("v1/meta/countries/options")
    suspend fun getCountryOptions(): List<CountryOption>

    @GET("v1/meta/currency/types")
    suspend fun getCurrencyOptions(): List<CurrencyOption>
}
