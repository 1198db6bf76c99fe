/*
 * Holds a poll component's data and derives display values from it: a header line, the leading
 * options and the vote total. The header depends on closeAt, hasMemberVoted and the current time,
 * so the same poll can give a different header on a later call. Its text comes from the nested
 * provider, which reads its string resources from the given Context.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.content.Context
import app.extensions.ResourceStrings
import app.extensions.formatWithOrdinal
import com.syrero.bamboodata.StringRes
import java.util.Calendar

data class ECComponentPoll(
    val id: Int?,
    val memberId: Int?,
    val closeAt: Calendar?,
    val isPrivate: Boolean?,
    val isAnonymous: Boolean?,
    val hasVotes: Boolean?,
    val question: String?,
    val options: List<ECPollOption>?,
    val hasMemberVoted: Boolean?
): ECComponentData {
    /**
     * With closeAt set, returns the past or future phrase, a space and the formatted date; with no
     * closeAt, returns the results text if the member voted, else the question text.
     */
    fun getFormattedHeaderText(context: Context): String {
        var formattedCloseDate = ""

        if (closeAt != null) {
            formattedCloseDate = closeAt.formatWithOrdinal(ResourceStrings(context))
        }

        val pollCloseStr = if (isCloseDatePassed()) {
            pollStringProvider(context).pollQuestionWithCloseDatePast
        } else {
            pollStringProvider(context).pollQuestionWithCloseDateFuture
        } + " " + formattedCloseDate

        var pollQuestionStr = pollStringProvider(context).pollQuestion

        if (hasMemberVoted == true && closeAt == null) {
            pollQuestionStr = pollStringProvider(context).pollResults
        } else if (closeAt == null) {
            pollQuestionStr = pollStringProvider(context).pollQuestion
        }

        return if (closeAt != null)  pollCloseStr else pollQuestionStr
    }

    /**
     * Finds the leaders in one pass, keeping ties: counts 2, 5, 5, 1 clear the list at 5, add the
     * tie, and return both 5s; if every count is 0, all those options are returned.
     */
    fun getTopVotedOptions(): List<ECPollOption> {
        var highest = 0

        return mutableListOf<ECPollOption>().apply {
            options?.forEach { opt ->
                val voteCount = opt.voteCount ?: 0

                if (voteCount > highest) {
                    clear()
                    add(opt)
                    highest = voteCount
                } else if (opt.voteCount == highest) {
                    add(opt)
                }
            }
        }.toList()
    }

    /**
     * Null counts add 0, and a null option list gives 0.
     */
    fun getTotalVotes(): Int {
        return options?.fold(0) { acc, opt ->
            val voteCount = opt.voteCount ?: 0
            acc + voteCount
        } ?: 0;
    }

    /**
     * A null closeAt counts as not passed.
     */
    fun isCloseDatePassed(): Boolean {
        return closeAt?.before(Calendar.getInstance()) ?: false
    }

    /**
     * Each new instance reads all four strings from the Context again.
     */
    class pollStringProvider(context: Context) {
        val pollQuestionWithCloseDatePast: String = context.getString(StringRes.poll_question_close_date_past)
        val pollQuestionWithCloseDateFuture: String = context.getString(StringRes.poll_question_close_date_future)
        val pollResults: String = context.getString(StringRes.poll_results)
        val pollQuestion: String = context.getString(StringRes.poll_question)
    }
}
