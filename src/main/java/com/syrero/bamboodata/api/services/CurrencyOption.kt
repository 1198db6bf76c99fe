/*
 * Currency fields; id is private, so outside code cannot read it.
 */
package com.syrero.bamboodata.api.services

data class CurrencyOption(
    private val id: Int?,
    val code: String?,
    val name: String?,
    val symbol: String?,
    val symbolPosition: Int?
)
