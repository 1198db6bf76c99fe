/*
 * Finds the first person with the given employeeId; if employeeId is null or unmatched, it tries
 * userId instead.
 */
@file:JvmName("PersonKt")

package com.syrero.bamboodata.models

fun List<Person>.getPersonById(employeeId: Int?, userId: Int? = null): Person? =
    employeeId?.let { empId -> firstOrNull { it.employeeId == empId } }
        ?: userId?.let { uId -> firstOrNull { it.userId == uId } }
