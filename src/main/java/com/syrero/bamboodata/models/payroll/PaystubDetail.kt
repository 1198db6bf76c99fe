package com.syrero.bamboodata.models.payroll

import java.io.Serializable

/**
 * Full paystub detail: payroll information and check information.
 */
data class PaystubDetail(
    val payroll: PaystubPayrollDetail?,
    val check: PaystubCheckDetail?
) : Serializable
