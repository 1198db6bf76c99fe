package com.syrero.hiring_library.candidates.candidateDetail.email.composeEmail

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.syrero.hiring.AppDriver
import android.widget.EditText
import com.syrero.hiring.R
import com.syrero.hiring_library.candidates.candidateDetail.email.dialogTexts
import com.syrero.hiring_library.candidates.candidateDetail.email.openEmails
import com.syrero.hiring_library.candidates.candidateDetail.email.tapInDialog
import jp.wasabeef.richeditor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A new email from the Emails tab, from a template, with an edited body. */
@RunWith(RobolectricTestRunner::class)
class ComposeEmailTest {
    private fun AppDriver.send(): View =
        generateSequence(shown().first { it is TextView && it.text.toString() == "Send" }) { it.parent as? View }.first { it.isClickable }

    @Test
    fun templateFillsTheEmailAndARemovedAttachmentIsNotSent() {
        val app = openEmails()
        app.tap(R.id.add_button)
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        assertTrue(app.settleOnText("olivia.martinez@mail.example"))

        app.tapText("No Template")
        assertTrue(app.settleOn(R.id.emailTemplatesFragment))
        assertTrue(app.settleOnText("Interview invite"))
        app.tapText("Interview invite")
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        assertTrue(app.settleOnText("Interview for Warehouse Supervisor"))
        assertTrue(app.settleOnText("Site safety guide"))
        val body = shadowOf(app.shown().filterIsInstance<WebView>().first()).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("We would like to invite you to an interview at Globex"))

        // Another template would replace this one: the screen asks first.
        app.tapText("Interview invite")
        app.settle()
        assertTrue(dialogTexts().contains("Replace Template?"))
        tapInDialog("Cancel")

        // Send follows each edit of the subject, not the one before.
        val subject = app.shown().filterIsInstance<EditText>().first()
        subject.setText("")
        assertFalse(app.send().isEnabled)
        subject.setText("Interview on Monday")
        assertTrue(app.send().isEnabled)

        app.tap(R.id.removeAttachmentButton)
        app.settle()
        assertFalse(app.texts().contains("Site safety guide"))

        app.tapText("Send")
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertTrue(app.settleOnText("Interview on Monday"))
        app.tapText("Interview on Monday")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        app.settle()
        assertFalse(app.texts().contains("Site safety guide"))
        // Back after the compose screen has gone is the default back again.
        app.activity.onBackPressed()
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
    }

    @Test
    fun bodyIsEditedAsRichText() {
        val app = openEmails()
        app.tap(R.id.add_button)
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        app.tapText("Add Message")
        assertTrue(app.settleOn(R.id.editMessageFragment))
        val editor = app.shown().filterIsInstance<RichEditor>().first()
        // The editor's page never loads under Robolectric: it is reported loaded, as the page does,
        // so the editor's script calls are made; what the script does is not run here.
        val page = shadowOf(editor as WebView)
        page.webViewClient.onPageFinished(editor, "file:///android_asset/editor.html")
        editor.onFocusChangeListener.onFocusChange(editor, true)   // the editor focused: its toolbar shows
        app.settle()

        mapOf(R.id.first_button to "setBold", R.id.third_button to "setItalic", R.id.seventh_button to "setUnderline",
            R.id.ninth_button to "setBullets", R.id.fifth_button to "setNumbers").forEach { (button, call) ->
            app.tap(button)
            app.settle()
            assertTrue(app.view(button).isSelected)
            assertEquals("javascript:RE.$call();", page.lastEvaluatedJavascript)
        }
        app.tap(R.id.eighth_button)
        app.settle()
        assertEquals("javascript:RE.undo();", page.lastEvaluatedJavascript)

        // The colour picker starts at the editor's text colour; OK colours the text.
        app.tap(R.id.second_button)
        app.settle()
        assertTrue(dialogTexts().contains("#222222"))
        tapInDialog("OK")
        app.settle()
        assertEquals("javascript:RE.setTextColor('#222222');", page.lastEvaluatedJavascript)

        app.tap(R.id.fourth_button)
        app.settle()
        val fields = ShadowDialog.getLatestDialog().window!!.decorView.let { app.shown(it) }.filterIsInstance<EditText>()
        fields[0].setText("https://globex.example/jobs")
        fields[1].setText("our jobs")
        tapInDialog("Insert")
        app.settle()
        assertEquals("javascript:RE.insertLink('https://globex.example/jobs', 'our jobs');", page.lastEvaluatedJavascript)

        // What the page reports after typing is the body saved on leaving.
        page.webViewClient.shouldOverrideUrlLoading(editor, "re-callback://<p>Hello Olivia</p>")
        app.activity.onBackPressed()
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        app.settle()
        val body = shadowOf(app.shown().filterIsInstance<WebView>().first()).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("<p>Hello Olivia</p>"))
        assertFalse(app.texts().contains("Add Message"))
    }
}
