package com.syrero.hiring_library.candidates.candidateDetail.note

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notes.ui.NotesAdapter
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.files.expect
import com.syrero.hiring_library.files.openApplication
import com.syrero.hiring_library.files.tapTextStarting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The candidate's comment thread, writing and managing comments, and the history. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    private fun AppDriver.openNotes(applicationId: Int, name: String) {
        openApplication(applicationId, name)
        tapTextStarting("Notes")
        settle { texts().any { it.startsWith("Comments") } }
    }

    /** Comments with their replies and files, each divider under its text; the segment labels carry the counts. */
    @Test
    fun commentThread() {
        val app = AppDriver()
        app.openNotes(1, "Olivia Martinez")
        app.expect(app.settle { app.texts().any { it.contains("Asked about remote work, told them we are flexible.") } })
        app.expect(app.texts().any { it.contains("Agreed, let's move forward.") })
        app.expect(app.texts().contains("Interview notes"))
        app.expect(app.texts().any { it.startsWith("Comments 3") })
        // Each comment's divider runs under its text (the author, comment and date), not across it.
        val list = app.shown().filterIsInstance<RecyclerView>().first { it.adapter is NotesAdapter }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.divider).isShown }
        assertTrue(rows.isNotEmpty())
        rows.forEach { row ->
            assertTrue(row.findViewById<View>(R.id.divider).top >= row.findViewById<View>(R.id.date_text).bottom)
        }
    }

    /** A new comment is sent only with text, then shows in the thread (and no search bar). */
    @Test
    fun addComment() {
        val app = AppDriver()
        app.openNotes(3, "Emma Tanaka")
        app.tap(R.id.app_compat_image_button)
        app.expect(app.settleOn(R.id.createCommentFragment))
        val send = app.view(R.id.rightButtonHolder)
        app.type("   ")
        app.settle()
        assertFalse(send.isEnabled)
        app.type("Portfolio review went well.")
        app.settle()
        assertTrue(send.isEnabled)
        send.performClick()
        app.expect(app.settleOn(R.id.candidateDetailFragment))
        app.expect(app.settle { app.texts().any { it.contains("Portfolio review went well.") } })
        // Back from the comment editor, the candidate screen shows no search bar.
        assertFalse(app.activity.buttonContainer.isShown)
    }

    /** The options sheet's button that shows [label] (the sheet is a dialog window of its own). */
    private fun sheetButton(label: String): View {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == label) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    /** The options sheet copies one of your comments, and deletes it after asking. */
    @Test
    fun commentOptionsCopyAndDelete() {
        val app = AppDriver()
        app.openNotes(13, "Amelia Quinn")
        val text = "References checked out fine."
        app.settle { app.texts().any { it.contains(text) } }
        app.tapText(app.texts().first { it.contains(text) })
        app.settle()
        sheetButton("Copy").performClick()
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text)
        app.expect(app.settleOnText("Comment copied"))

        app.tapText(app.texts().first { it.contains(text) })
        app.settle()
        sheetButton("Delete Comment").performClick()
        app.settle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.expect(app.settle { app.texts().none { it.contains(text) } })
    }

    /** The history segment lists the candidate's timeline. */
    @Test
    fun historyTimeline() {
        val app = AppDriver()
        app.openNotes(1, "Olivia Martinez")
        app.tap(R.id.motion_header_badge)
        app.expect(app.settle { app.texts().any { it.startsWith("Status changed to") } })
    }
}
