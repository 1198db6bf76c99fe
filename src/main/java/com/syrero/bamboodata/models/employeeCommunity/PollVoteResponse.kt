/*
 * Response wrapping the poll returned after a vote.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class PollVoteResponse(
  val poll: ECComponentPoll
)
