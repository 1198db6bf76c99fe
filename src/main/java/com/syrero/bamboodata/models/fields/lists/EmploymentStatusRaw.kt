/*
 * The id and terminated flag of an employment status; either may be null.
 */
package com.syrero.bamboodata.models.fields.lists

data class EmploymentStatusRaw(val id: String?, val isTerminated: Boolean?)
