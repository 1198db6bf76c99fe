package com.syrero.bamboodata.models.authentication

import e7.c_2

enum class MfaChannelType(val apiString: String) {
    /**
     * Parcels carry the constant name, not apiString, so renaming a constant changes what valueOf
     * accepts.
     */
    @c_2("authenticator")
    Authenticator("authenticator"),

    @c_2("sms")
    Sms("sms")
}
