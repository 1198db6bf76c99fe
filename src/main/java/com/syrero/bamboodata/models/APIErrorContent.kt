package com.syrero.bamboodata.models

import e7.c_2

/**
 * Both fields are nullable, so either may be missing from an error body.
 */
data class APIErrorContent(
    @c_2("error") val name: String?,
    @c_2("error_description") val description: String?
)
