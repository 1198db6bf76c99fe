/*
 * Pairs a list of posts with the list of Person records returned alongside them.
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.syrero.bamboodata.models.Person

data class PostsResponse(
    val persons: List<Person>,
    val posts: List<ECPost>
)
