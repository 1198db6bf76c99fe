package com.syrero.bamboodata.models.performance.goals

import com.syrero.bamboodata.models.APIErrorResponse

/**
 * Currently, the id we get back on the PostGoalResponseBody is a string. Just a knowledge point
 * to include in case in the future this causes system flakes.
 */

data class PostedGoalResponseBody(
    val id: String?,
    val error: APIErrorResponse?

)
