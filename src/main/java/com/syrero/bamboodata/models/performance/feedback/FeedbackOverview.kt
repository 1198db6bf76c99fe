/*
 * Holds pending and completed feedback requests along with a person list and pagination;
 * populatePersons then sets each request's responder from that list.
 */
package com.syrero.bamboodata.models.performance.feedback

import com.syrero.bamboodata.models.Pagination
import com.syrero.bamboodata.models.Person

data class FeedbackOverview (val pending: List<PendingFeedbackRequest>? = null, val completed: List<CompletedFeedbackRequest>? = null,
                             val persons: List<Person>? = null, val pagination: Pagination? = null) {

    fun populatePersons() {
        // The userId is compared as text, and when there is no match or no person list, the
        // responder is set to null.
        pending?.forEach { request ->
            request.responder = persons?.find { it.userId.toString() == request.userId }
        }
        completed?.forEach { request ->
            request.responder = persons?.find { it.userId.toString() == request.userId }
        }
    }
}
