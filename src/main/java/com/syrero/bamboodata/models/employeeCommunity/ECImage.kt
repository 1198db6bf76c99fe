/*
 * Holds the address of one image, which may be null.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class ECImage(
    val url: String?
)
