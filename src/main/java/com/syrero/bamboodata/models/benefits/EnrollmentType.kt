/*
 * Lists the states an employee's enrollment in a benefit plan can take.
 */
package com.syrero.bamboodata.models.benefits

enum class EnrollmentType {
    eligible,
    enrolled,
    ineligible,
    terminated,
    waived,
    withdrew,
}
