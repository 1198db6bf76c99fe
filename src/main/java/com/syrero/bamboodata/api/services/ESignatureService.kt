/*
 * Declares two Retrofit PUT calls that send the same array of saved e-signature fields for one
 * step of an e-signature instance, one to save the step and one to complete it. Both return an
 * unparsed ResponseBody Call that the caller must execute or enqueue.
 */
package com.syrero.bamboodata.api.services

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

import com.syrero.bamboodata.models.esignatures.SavedEsignatureField

import okhttp3.ResponseBody

import retrofit2.Call

internal interface ESignatureService {
    @PUT("v1/esignature_instances/{id}/step/{stepId}/save")
    fun putEsignatureFieldsSave(
        @Path("id") id: Int,
        @Path("stepId") stepId: Int,
        @Body body: Array<SavedEsignatureField>
    ): Call<ResponseBody>

    @PUT("v1/esignature_instances/{id}/step/{stepId}/complete")
    fun putEsignatureFieldsComplete(
        @Path("id") instanceId: Int,
        @Path("stepId") stepId: Int,
        @Body body: Array<SavedEsignatureField>
    ): Call<ResponseBody>
}
