/*
 * Holds a payroll run's id and edit page version, plus its start, end, approval and pay dates as
 * nullable Calendar values.
 */
package com.syrero.bamboodata.models.payroll

import java.io.Serializable
import java.util.Calendar

data class PaystubPayrollDetail(
        val id: Int?,
        val startDate: Calendar?,
        val endDate: Calendar?,
        val approvedDate: Calendar?,
        val payDate: Calendar?,
        val editPageVersion: Int?
) : Serializable
