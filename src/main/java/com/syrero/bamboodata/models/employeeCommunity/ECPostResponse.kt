/*
 * Wraps a post together with the persons sent alongside it.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.syrero.bamboodata.models.Person

data class ECPostResponse(
    val persons: List<Person>, val post: ECPost
) {
    /**
     * Passes this response's persons list to the post's own populatePersons.
     */
    fun populatePersons() {
        post.populatePersons(persons)
    }
}
