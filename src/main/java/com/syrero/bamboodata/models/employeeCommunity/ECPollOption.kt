/*
 * Describes one poll answer with its vote count and its list of votes.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class ECPollOption(
    val id: Int?, val pollId: Int?, val answer: String?, val voteCount: Int?, val votes: List<ECPollVote>?
)
