/*
 * Lists the MFA channel kinds. Gson maps each one by its SerializedName, and apiString holds the
 * same text.
 */
package com.syrero.bamboodata.models.authentication

import com.google.gson.annotations.SerializedName

enum class MfaChannelType(val apiString: String) {
    @SerializedName("authenticator")
    Authenticator("authenticator"),

    @SerializedName("sms")
    Sms("sms")
}
