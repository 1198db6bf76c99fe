/*
 * Pairs an employee task with its metadata; either may be null.
 */
package com.syrero.bamboodata.models.inbox

data class EmployeeTaskResponse(val meta: EmployeeTaskMetaData?, val result: EmployeeTask?)
