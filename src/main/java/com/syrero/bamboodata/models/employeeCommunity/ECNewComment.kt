/*
 * Carries only the body text of a new comment.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class ECNewComment(
    val body: String
)
