/*
 * Holds one comment on a post with its attached files, and finds the images that still need
 * downloading. It fills in the author from a person list, and updateImageOrVideoUrl returns a copy
 * with a downloaded URL set. Because author is declared outside the constructor, data-class copy
 * does not carry it over, so populatePersons must run again on the returned comment.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.content.Context
import app.extensions.relativeTimeAgo
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.getPersonById
import java.util.Calendar
import app.extensions.normalizeEmployeeId

data class PostComment (
  val id: Int?,
  val postId: Int?,
  val authorEmployeeId: String?,
  val authorUserId: Int?,
  val body: String?,
  val createdAt: Calendar?,
  val likeCount: Int?,
  val likedAt: Calendar?,
  val files: List<ECComponentFile>?
) {
  var author: Person? = null

  val hasLikedComment: Boolean
    get() = likedAt != null

  /**
   * Pairs each undownloaded image with this comment's id; empty when files is null.
   */
  val imagesToDownload: List<Pair<Int?, ECComponentFile>>
    get() {
      return this.files?.filter {
        it.fileGroup == FileGroup.IMAGE && it.isImage == true && it.downloadedImageUrl == null
      }?.map {
        this.id to it
      } ?: emptyList()
    }

  fun populatePersons(persons: List<Person>) {
    val author = persons.getPersonById(authorEmployeeId?.normalizeEmployeeId(), authorUserId)
    this.author = author
  }

  fun updateImageOrVideoUrl(fileId: String?, url: String?): PostComment {
    val newFiles = files?.toMutableList()
    newFiles?.forEachIndexed { index, file ->
      if (file.uuid == fileId) {
        newFiles[index] = file.copy(
          downloadedImageUrl = url,
        )
      }
    }

    return this.copy(
      files = newFiles
    )
  }

  fun createdAtTimeSince(context: Context) = createdAt?.time?.relativeTimeAgo(context)
}
