/*
 * Pairs a posted comment with the list of persons returned with it.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.syrero.bamboodata.models.Person

data class ECPostCommentResponse(
    val comment: PostComment,
    val persons: List<Person>
)
