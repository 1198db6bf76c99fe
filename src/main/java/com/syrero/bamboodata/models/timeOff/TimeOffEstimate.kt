/*
 * Holds an estimated balance and its units for one time-off type.
 */
package com.syrero.bamboodata.models.timeOff

import java.io.Serializable

data class TimeOffEstimate(
  val balance: Double,
  val timeOffTypeId: String,
  val units: TimeOffUnit?,
) : Serializable
