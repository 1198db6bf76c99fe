/*
 * Response carrying a file's URL, with optional post and file ids.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class FileDownloadResponse(
  val url: String?,
  var postId: String? = null,
  var fileId: String? = null
)
