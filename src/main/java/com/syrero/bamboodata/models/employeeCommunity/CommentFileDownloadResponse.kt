/*
 * Carries a file download url, with mutable post, comment and file ids that default to null.
 */
package com.syrero.bamboodata.models.employeeCommunity

data class CommentFileDownloadResponse(
    val url: String?,
    var postId: String? = null,
    var commentId: String? = null,
    var fileId: String? = null
)
