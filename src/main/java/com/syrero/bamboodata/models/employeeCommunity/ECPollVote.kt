/*
 * Links a vote to its poll and its chosen option by id.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class ECPollVote(
    val pollId: Int?, val optionId: Int?
)
