/*
 * Name and avatar URL of a note's author, both nullable.
 */
package com.syrero.bamboodata.models.performance.assessments

data class AuthorData(
    val avatarUrl: String?,
    val name: String?
)
