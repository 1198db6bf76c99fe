/*
 * Describes a place by id, name, address and country code, all nullable.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class ECPlaceData(
    val id: Int?, val name: String?, val address: String?, val countryCode: String?
)
