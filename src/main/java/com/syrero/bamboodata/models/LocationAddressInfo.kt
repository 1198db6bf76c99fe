package com.syrero.bamboodata.models

import java.io.Serializable

/**
 * A postal address as the API gives it for locations and applicants.
 */
data class LocationAddressInfo(
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val state: String?,
    val stateText: String?,
    val zipcode: String?,
    val country: String?
) : Serializable
