/*
 * Request body naming, by id, the poll option being voted for.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class PollVoteRequest(
  val optionId: Int
)
