/*
 * A single post response with its accompanying list of persons.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.syrero.bamboodata.models.Person

data class PostDetailsResponse(
  val persons: List<Person>?,
  val post: ECPost?
)
