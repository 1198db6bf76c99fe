/*
 * Serializable record of one side of a move: application id, date, acting employee, job and
 * comment, each of which may be null.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.EmployeeInfo

import java.io.Serializable
import java.util.Date

data class MovedInfo(
    val applicationId: Int?,
    val movedDate: Date?,
    val movedByUser: EmployeeInfo?,
    val job: JobInfo?,
    val comment: String?
) : Serializable
