/*
 * Request body carrying a single integer rating, with no range check here.
 */
package com.syrero.bamboodata.api.services

data class RatingBody(
    var rating: Int
)
