/*
 * Id, title and thumbnail URL of an embedded item, all nullable.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class OembedData(
  val id: Int?,
  val title: String?,
  val thumbnailUrl: String?
)
