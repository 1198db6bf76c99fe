/*
 * Models the login-methods reply: Gson fills the fields, and the getters derive SSO details on
 * each read.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.CompanyColors
import com.google.gson.annotations.SerializedName

data class GetLoginMethodsResponse(
    private val sso_type: String?,
    @SerializedName("password") val allowPasswordLogin: Boolean?,
    val companyColors: CompanyColors?,
    @SerializedName("mobileQrLogin") val allowQrLogin: Boolean?
) {
    val ssoType: SsoType?
        get() = sso_type?.let { SsoType.typeForValue(it) }

    /**
     * False when sso_type is absent or no SsoType is found for it; otherwise the type's
     * isStandardSso flag decides.
     */
    val usesStandardSso: Boolean
        get() = ssoType?.isStandardSso ?: false
}
