/*
 * An employment status with display text. It wraps an id and a terminated flag, and id and
 * isTerminated read null when the wrapped part is null.
 */
package com.syrero.bamboodata.models.fields.lists

data class EmploymentStatus(private val raw: EmploymentStatusRaw?, val display: String?) {

    constructor(
        id: String?,
        isTerminated: Boolean?,
        display: String?,
    ) : this(EmploymentStatusRaw(id, isTerminated), display)

    val id: String?
        get() = raw?.id
    val isTerminated: Boolean?
        get() = raw?.isTerminated
}
