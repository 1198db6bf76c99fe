/*
 * Pairs a time-off request with the persons returned alongside it.
 */
package com.syrero.bamboodata.models.timeOff

import com.syrero.bamboodata.models.Person

data class TimeOffDetailsResponse(val request: TimeOffRequest, val persons: List<Person>?) {
  /**
   * Does nothing when persons is null.
   */
  fun distributePersons() {
    persons?.let { request.populatePersons(it) }
  }
}
