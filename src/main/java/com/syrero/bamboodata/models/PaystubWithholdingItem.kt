/*
 * One withholding entry with a number, an additional value and its type, all nullable.
 */
package com.syrero.bamboodata.models

import java.io.Serializable

data class PaystubWithholdingItem(
    val number: Int?,
    val additional: Int?,
    val additionalType: Double?
) : Serializable
