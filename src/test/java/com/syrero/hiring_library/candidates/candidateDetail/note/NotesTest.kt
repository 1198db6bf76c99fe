package com.syrero.hiring_library.candidates.candidateDetail.note

import android.content.ClipboardManager
import android.content.Context
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.files.openApplication
import com.syrero.hiring_library.files.tapTextStarting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs F1 to F4: the candidate's comment thread, writing and managing comments, and the history. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private fun AppDriver.openNotes(applicationId: Int, name: String) {
        openApplication(applicationId, name)
        tapTextStarting("Notes")
        settle { texts().any { it.startsWith("Comments") } }
    }

    /** F1: comments with their replies and files; the segment labels carry the counts. */
    @Test
    fun commentThread() {
        val app = AppDriver()
        app.openNotes(1, "Olivia Martinez")
        assertTrue(app.settle { app.texts().any { it.contains("Asked about remote work, told them we are flexible.") } })
        assertTrue(app.texts().any { it.contains("Agreed, let's move forward.") })
        assertTrue(app.texts().contains("Interview notes"))
        assertTrue(app.texts().any { it.startsWith("Comments 3") })
    }

    /** F2: a new comment is sent only with text, then shows in the thread. */
    @Test
    fun addComment() {
        val app = AppDriver()
        app.openNotes(3, "Emma Tanaka")
        app.tap(R.id.app_compat_image_button)
        assertTrue(app.settleOn(R.id.createCommentFragment))
        val send = app.view(R.id.rightButton)
        app.type("   ")
        app.settle()
        assertFalse(send.isEnabled)
        app.type("Portfolio review went well.")
        app.settle()
        assertTrue(send.isEnabled)
        send.performClick()
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertTrue(app.settle { app.texts().any { it.contains("Portfolio review went well.") } })
    }

    /** F3: the options sheet copies a comment, and deletes one after asking. */
    @Test
    fun commentOptionsCopyAndDelete() {
        val app = AppDriver()
        app.openNotes(1, "Olivia Martinez")
        val text = "Notes from the onsite attached."
        app.settle { app.texts().any { it.contains(text) } }
        app.tapText(app.texts().first { it.contains(text) })
        app.settleOnText("Copy")
        app.tapText("Copy")
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(app.settleOnText("Comment copied"))

        app.tapText(app.texts().first { it.contains(text) })
        app.settleOnText("Delete Comment")
        app.tapText("Delete Comment")
        app.settle { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(app.settle { app.texts().none { it.contains(text) } })
    }

    /** F4: the history segment lists the candidate's timeline. */
    @Test
    fun historyTimeline() {
        val app = AppDriver()
        app.openNotes(1, "Olivia Martinez")
        app.tapTextStarting("History")
        assertTrue(app.settle { app.texts().any { it.startsWith("Status changed to") } })
    }
}
