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

/** Jobs G3, G4 and G5 (issue 14): a new email from the Emails tab, from a template, with an edited body. */
@RunWith(RobolectricTestRunner::class)
class ComposeEmailTest {
    @Test
    fun templateFillsTheEmailAndItIsSentWithItsAttachment() {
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

        app.shown().filterIsInstance<EditText>().first().setText("Interview on Monday")

        app.tapText("Send")
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertTrue(app.settleOnText("Interview on Monday"))
        app.tapText("Interview on Monday")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        assertTrue(app.settleOnText("Site safety guide"))
    }

    @Test
    fun bodyIsEditedAsRichText() {
        val app = openEmails()
        app.tap(R.id.add_button)
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        app.tapText("Add Message")
        assertTrue(app.settleOn(R.id.editMessageFragment))
        val editor = app.shown().filterIsInstance<RichEditor>().first()
        editor.html = "<p>Hello Olivia</p>"   // what the editor holds after typing
        editor.onFocusChangeListener.onFocusChange(editor, true)   // the editor focused: its toolbar shows
        app.settle()

        // The editor's page never loads under Robolectric, so its script calls wait; the buttons answer.
        app.tap(R.id.first_button)
        assertTrue(app.view(R.id.first_button).isSelected)
        app.tap(R.id.ninth_button)
        assertTrue(app.view(R.id.ninth_button).isSelected)

        app.activity.onBackPressed()
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        app.settle()
        val body = shadowOf(app.shown().filterIsInstance<WebView>().first()).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("<p>Hello Olivia</p>"))
        assertFalse(app.texts().contains("Add Message"))
    }
}
