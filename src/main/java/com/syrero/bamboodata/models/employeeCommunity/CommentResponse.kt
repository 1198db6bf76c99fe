/*
 * Holds persons and comments; populatePersons hands every comment the persons list, or an empty
 * list when it is null.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.syrero.bamboodata.models.Person

data class CommentResponse(val persons: List<Person>?, val comments: List<PostComment>?) {
    fun populatePersons() {
        comments?.forEach { comment -> comment.populatePersons(persons ?: emptyList()) }
    }
}
