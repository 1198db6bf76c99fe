/*
 * Enrollment window fields, all nullable; deadline is a java.util.Date.
 */
package com.syrero.bamboodata.models.home

import java.util.Date

data class BenefitEnrollmentWindow(
    val enrollmentWindowId: String?,
    val deadline: Date?,
    val isDraft: Boolean?,
)
