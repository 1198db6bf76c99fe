/*
 * Carries one hour entry with nullable date, employee and hours fields but required project and
 * task ids.
 */
package com.syrero.bamboodata.models.timeTracking

data class HourEntryAPI(val date: String?,
                        val employeeId: Int?,
                        val hours: Double? = null,
                        val id: Int? = null,
                        val note: String? = null,
                        val projectId: String,
                        val taskId: String)
