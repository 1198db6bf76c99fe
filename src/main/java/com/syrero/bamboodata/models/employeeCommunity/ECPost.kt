/*
 * A post in an employee community feed. It carries counters, flags, groups and a list of
 * components whose payload types drive every derived view. getTagsList turns flags, component
 * types and groups into display tags, and the computed properties split components into inline
 * content, attachments and media still waiting for download. viewed and author are changed in
 * place by markAsRead and populatePersons. updateImageOrVideoUrl instead returns a new post, so
 * callers must keep the returned instance to see a recorded URL.
 */
package com.syrero.bamboodata.models.employeeCommunity

import android.content.Context
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.models.Person
import com.syrero.bamboodata.models.employeeCommunity.tags.AttachmentTag
import com.syrero.bamboodata.models.employeeCommunity.tags.ECTag
import com.syrero.bamboodata.models.employeeCommunity.tags.GroupTag
import com.syrero.bamboodata.models.employeeCommunity.tags.ImportantTag

/**
 * As a data class, equals and hashCode cover every constructor property, including the private
 * components and the mutable viewed and author, so marking a post read or setting its author
 * changes its equality.
 */
data class ECPost(
    val id: String,
    val title: String?,
    val body: String?,
    val bodyParsed: String?,
    val summary: String?,
    val confirmationsEnabled: Boolean?,
    val likeCount: Int?,
    val commentCount: Int?,
    val viewCount: Int?,
    val confirmationCount: Int?,
    val liked: Boolean?,
    var viewed: Boolean?,
    val confirmable: Boolean?,
    val confirmed: Boolean?,
    val announced: Boolean?,
    val announcedAt: ECLocationDate?,
    val authorEmployeeId: String?,
    val publishAt: ECLocationDate?,
    val groups: List<ECGroup>?,
    private val components: List<ECComponent>?,
    var author: Person? = null
) {

    /**
     * Tags come out in a fixed order: confirmation, then announcement, then attachment tags in the
     * order their component type first appears, then one tag per group. Flags that are null count
     * as false.
     */
    fun getTagsList(context: Context): List<ECTag> {
        val tagsList = mutableListOf<ECTag>()
        if (confirmationsEnabled == true) {
            tagsList.add(ImportantTag(context.getString(StringRes.tagConfirmationRequired)))
        }

        if (announced == true) {
            tagsList.add(ImportantTag(context.getString(StringRes.tagAnnouncement)))
        }

        // Attachment tags are deduplicated with contains, which relies on AttachmentTag equality.
        // For example, components [Url, Url, File(IMAGE)] yield one link tag and one image tag.
        // Component types not listed below add nothing.
        components?.forEach { component ->
            when (component.type) {
                ECComponentType.EventType -> {
                    val eventTag = AttachmentTag(context.getString(StringRes.tagEvent), DrawableRes.iconEvent)
                    if (!tagsList.contains(eventTag)) tagsList.add(eventTag)
                }
                ECComponentType.CodeType -> {
                    val codeTag = AttachmentTag(context.getString(StringRes.tagCode), DrawableRes.iconCode)
                    if (!tagsList.contains(codeTag)) tagsList.add(codeTag)
                }
                ECComponentType.UrlType -> {
                    val urlTag = AttachmentTag(context.getString(StringRes.tagLink), DrawableRes.iconLink)
                    if (!tagsList.contains(urlTag)) tagsList.add(urlTag)
                }
                ECComponentType.PollType -> {
                    val pollTag = AttachmentTag(context.getString(StringRes.tagPoll), DrawableRes.iconPoll)
                    if (!tagsList.contains(pollTag)) tagsList.add(pollTag)
                }
                ECComponentType.FileType -> {
                    // This cast assumes every FileType component carries an ECComponentFile
                    // payload; any other payload makes it throw.
                    val fileComponentData = component.objectData as ECComponentFile
                    // Used as an expression over every FileGroup, so a new group value must be
                    // handled here before this compiles.
                    val fileTag: AttachmentTag = when (fileComponentData.fileGroup) {
                        FileGroup.IMAGE -> {
                            AttachmentTag(context.getString(StringRes.tagImage), DrawableRes.iconImage)
                        }
                        FileGroup.VIDEO -> {
                            AttachmentTag(context.getString(StringRes.tagVideo), DrawableRes.iconVideo)
                        }
                        FileGroup.GENERAL -> {
                            AttachmentTag(context.getString(StringRes.tagFile), DrawableRes.iconFile)
                        }
                        FileGroup.PDF -> {
                            AttachmentTag(context.getString(StringRes.tagPdf), DrawableRes.iconPdf)
                        }
                    }
                    if (!tagsList.contains(fileTag)) tagsList.add(fileTag)
                }
                else -> Unit
            }
        }

        // Group tags skip the duplicate check, so two groups with the same name give two tags.
        groups?.forEach {
            tagsList.add(GroupTag(it.name ?: ""))
        }

        // Returns a read-only copy so callers cannot add to the working list.
        return tagsList.toList()
    }

    fun markAsRead() {
        viewed = true
    }

    fun populatePersons(persons: List<Person>) {
        // Compares the string form of each person's employeeId with authorEmployeeId and takes the
        // first match. If nothing matches, author becomes null, replacing any earlier value.
        author = persons.firstOrNull { it.employeeId.toString() == authorEmployeeId }
    }

    val hasUnsupportedComponent: Boolean
        get() {
            // The lambda is inline, so return true leaves the getter at the first payload of an
            // unlisted type. Null or empty components give false.
            components?.forEach { component ->
                when (component.objectData) {
                    is ECComponentHtml -> Unit
                    is ECComponentEvent -> Unit
                    is ECComponentCode -> Unit
                    is ECComponentPoll -> Unit
                    is ECComponentUrl -> Unit
                    is ECComponentFile -> Unit
                    else -> return true
                }
            }
            return false
        }

    /**
     * Only an empty, non-null list counts as no content; null components give false.
     */
    val hasNoContent: Boolean
        get() = (components?.isEmpty() ?: false)

    val inlineContent: List<ECComponentData>
        get() {
            val inlineContentList = mutableListOf<ECComponentData>()
            components?.forEach { component ->
                when (component.objectData) {
                    is ECComponentHtml -> inlineContentList.add(component.objectData)
                    is ECComponentEvent -> inlineContentList.add(component.objectData)
                    is ECComponentCode -> inlineContentList.add(component.objectData)
                    is ECComponentPoll -> inlineContentList.add(component.objectData)
                    is ECComponentUrl -> {
                        // A URL is shown inline only when it is an external video; otherwise
                        // attachments picks it up.
                        if (component.objectData.isExternalVideo()) inlineContentList.add(component.objectData)
                    }
                    is ECComponentFile -> {
                        // An inline file lands here. If its service is non-null, attachments also
                        // lists it, so it appears in both lists.
                        if (component.objectData.isInline()) inlineContentList.add(component.objectData)
                    }
                    else -> Unit
                }
            }
            return inlineContentList
        }

    val imagesToDownload: List<ECComponent>
        get() {
            val imagesToRetrieve = mutableListOf<ECComponent>()
            components?.forEach { component ->
                when (component.objectData) {
                    is ECComponentFile -> {
                        // Selects image files whose downloaded URL is still unset. Once
                        // updateImageOrVideoUrl records a non-null URL, the file drops out of this
                        // list; recording null puts it back. Whole components are returned so the
                        // caller still has each file's uuid.
                        if (component.objectData.isImage == true && component.objectData.downloadedImageUrl == null) {
                            imagesToRetrieve.add(component)
                        }
                    }
                    else -> Unit
                }
            }
            return imagesToRetrieve
        }

    val videosToDownload: List<ECComponent>
        get() {
            val videosToRetrieve = mutableListOf<ECComponent>()
            components?.forEach { component ->
                when (component.objectData) {
                    is ECComponentFile -> {
                        // Same selection as imagesToDownload, using the video flag and
                        // downloadedVideoUrl.
                        if (component.objectData.isVideo == true && component.objectData.downloadedVideoUrl == null) {
                            videosToRetrieve.add(component)
                        }
                    }
                    else -> Unit
                }
            }
            return videosToRetrieve
        }

    val attachments: List<ECComponentData>
        get() {
            val attachmentList = mutableListOf<ECComponentData>()
            components?.forEach { component ->
                when (component.objectData) {
                    is ECComponentUrl -> {
                        if (!component.objectData.isExternalVideo()) attachmentList.add(component.objectData)
                    }
                    is ECComponentFile -> {
                        when {
                            // Inline files with no service are left out because inlineContent
                            // already shows them.
                            component.objectData.isInline() && component.objectData.service == null -> Unit
                            else -> attachmentList.add(component.objectData)
                        }
                    }
                    else -> Unit
                }
            }
            return attachmentList
        }

    /**
     * Works on a mutable copy of the component list, so this post's list is untouched. Every file
     * component whose uuid equals fileId is replaced by a copy holding url in the image or video
     * field that isImage selects. Null components stay null.
     */
    fun updateImageOrVideoUrl(fileId: String?, url: String?, isImage: Boolean): ECPost {
        var newComponents = components?.toMutableList()
        newComponents?.let { list ->
            for (i in list.indices) {
                list[i].takeIf {
                    it.objectData is ECComponentFile && it.objectData.uuid == fileId
                }?.let { listComponent ->
                    if (isImage) {
                        listComponent.copy(
                            objectData = (listComponent.objectData as? ECComponentFile)?.copy(downloadedImageUrl = url)
                        )
                    } else {
                        listComponent.copy(
                            objectData = (listComponent.objectData as? ECComponentFile)?.copy(downloadedVideoUrl = url)
                        )
                    }
                }?.also { componentCopy ->
                    list[i] = componentCopy
                }
            }
        }

        // copy keeps the current viewed and author values in the new post.
        return copy(components = newComponents)
    }
}
