/*
 * One piece of a post, ordered by sequence; Gson fills objectData from the JSON key "object".
 */
package com.syrero.bamboodata.models.employeeCommunity

import com.google.gson.annotations.SerializedName

data class ECComponent(
    val postId: Int?,
    val type: ECComponentType?,
    val sequence: Int?,
    @SerializedName("object")
    val objectData: ECComponentData?
)
