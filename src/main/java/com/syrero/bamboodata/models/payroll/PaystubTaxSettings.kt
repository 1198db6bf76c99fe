/*
 * Groups federal and state tax settings, each a nullable PaystubTaxSettingDetail pair.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable

data class PaystubTaxSettings(
        val federal: PaystubTaxSettingDetail?,
        val state: PaystubTaxSettingDetail?
) : Serializable
