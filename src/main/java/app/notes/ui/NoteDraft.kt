/*
 * Holds an optional snapshot of a note (ids, text, author name, type, permissions); being
 * Serializable lets it travel in a Bundle.
 */
package app.notes.ui

import com.syrero.bamboodata.api.services.NoteType
import java.io.Serializable

class NoteDraft (
    val canEdit: Boolean? = false,
    val canDelete: Boolean? = false,
    val id: String? = null,
    val replyId: String? = null,
    val comment: String? = null,
    val firstName: String? = null,
    val noteType: NoteType? = null
) : Serializable
