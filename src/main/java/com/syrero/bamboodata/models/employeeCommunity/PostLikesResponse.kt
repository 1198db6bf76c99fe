/*
 * Result of a like action: a success flag and a total like count.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class PostLikesResponse(
  val success: Boolean?,
  val totalLikes: Int?
)
