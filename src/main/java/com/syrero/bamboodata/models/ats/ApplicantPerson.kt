/*
 * A Person with no employee id, whose applicant id starts null and can only be set inside the
 * class.
 */
package com.syrero.bamboodata.models.ats

import com.syrero.bamboodata.models.Person

class ApplicantPerson : Person(employeeId = null) {
    var applicantId: Int? = null
        private set
}
