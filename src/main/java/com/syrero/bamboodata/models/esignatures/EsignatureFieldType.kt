/*
 * Lists the kinds of e-signature field; the SerializedName annotations map Gson's lowercase JSON
 * strings onto these constants.
 */
package com.syrero.bamboodata.models.esignatures

import com.google.gson.annotations.SerializedName

enum class EsignatureFieldType {

    @SerializedName("text")
    Text,

    @SerializedName("initials")
    Initials,

    @SerializedName("date")
    Date,

    @SerializedName("checkbox")
    Checkbox,

    @SerializedName("paragraph")
    Paragraph,

    @SerializedName("signature")
    Signature
}
