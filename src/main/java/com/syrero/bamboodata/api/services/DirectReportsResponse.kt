/*
 * Holds a nullable list of persons plus nullable pagination data for paging.
 */
package com.syrero.bamboodata.api.services

import com.syrero.bamboodata.models.Pagination
import com.syrero.bamboodata.models.Person

data class DirectReportsResponse(
    val persons: List<Person>?,
    val pagination: Pagination?
)
