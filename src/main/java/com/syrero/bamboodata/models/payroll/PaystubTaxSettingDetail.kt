/*
 * Holds a nullable label and value string pair; PaystubTaxSettings uses one for federal and one
 * for state.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubTaxSettingDetail(
        val label: String?,
        val value: String?
) : Serializable
