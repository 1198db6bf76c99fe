package com.syrero.bamboodata.models

import com.google.gson.annotations.SerializedName

/**
 * Holds an error name and description that Gson reads from "error" and "error_description".
 */
data class APIErrorContent(
    @SerializedName("error") val name: String?,
    @SerializedName("error_description") val description: String?
)
