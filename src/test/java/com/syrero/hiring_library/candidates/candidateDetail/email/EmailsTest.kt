package com.syrero.hiring_library.candidates.candidateDetail.email

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.syrero.hiring.AppDriver
import com.syrero.hiring_library.home.HomeDirections
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in as Lena at Globex (unless an earlier test of this JVM left her signed in), Olivia Martinez's application (46) opened with the action and arguments
 * the home's Candidates list passes for a tapped row, then her Emails tab. Each test changes only
 * its own scheduled email of hers.
 */
fun openEmails(): AppDriver {
    val app = AppDriver()
    app.settle { app.destination == R.id.domainLoginFragment || app.destination == R.id.hiringHomeFragment }
    if (app.destination != R.id.hiringHomeFragment) app.signIn()
    app.nav.navigate(HomeDirections.createCandidateDetailAction(46, "Olivia Martinez"))
    app.settle { app.texts().any { it.startsWith("Emails") } }
    app.tapText(app.texts().first { it.startsWith("Emails") })
    app.settleOnText("Sent")
    return app
}

/** The texts of the dialog on top. */
fun dialogTexts(dialog: Dialog = ShadowDialog.getLatestDialog()): List<String> =
    views(dialog.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }

/** Taps the text in the dialog on top (or its nearest clickable parent). */
fun tapInDialog(text: String) {
    var view: View? = views(ShadowDialog.getLatestDialog().window!!.decorView)
        .first { it is TextView && it.text.toString() == text }
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
}

private fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The Emails tab, one email, its reply, attachments, send now and cancel. */
@RunWith(RobolectricTestRunner::class)
class EmailsTest {
    @Test
    fun emailsTabListsScheduledAndSentAndARepliedEmailOpens() {
        val app = openEmails()
        assertTrue(app.texts().containsAll(listOf("Scheduled", "Your interview at Globex", "Sent", "Re: Thanks for applying", "Thanks for applying")))

        app.tapText("Re: Thanks for applying")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        app.settle()
        assertTrue(app.texts().containsAll(listOf("Olivia Martinez", "Email", "Re: Thanks for applying")))
        val body = shadowOf(app.view(R.id.body_web_view) as WebView).lastLoadDataWithBaseURL
        assertTrue(body.data.contains("I can start any day next month."))

        // The applicant wrote it: the toolbar's reply opens a new email to her.
        app.activity.toolbar!!.rightButton!!.performClick()
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        assertTrue(app.settleOnText("olivia.martinez@mail.example"))
        assertTrue(app.texts().contains("Re: Thanks for applying"))
        // The new email has no toolbar action of its own: the email's reply is not carried over.
        assertFalse(app.activity.toolbar!!.rightButton!!.isShown)
    }

    @Test
    fun scheduledEmailShowsItsAttachmentsAndIsSentNow() {
        val app = openEmails()
        app.tapText("Your interview at Globex")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        app.settle()
        assertTrue(app.texts().containsAll(listOf("Scheduled Email", "Site safety guide", "Site map", "Cancel Email", "Send Now")))
        app.activity.onBackPressed()

        assertTrue(app.settleOnText("Shift schedule"))
        app.tapText("Shift schedule")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        app.settleOnText("Send Now")
        app.tapText("Send Now")
        app.settle()
        assertTrue(dialogTexts().contains("Send this email now instead of at the scheduled time?"))
        tapInDialog("Send Now")
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertTrue(app.settleOnText("Email sent"))
    }

    @Test
    fun scheduledEmailIsCancelled() {
        val app = openEmails()
        app.tapText("Parking information")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        app.settleOnText("Cancel Email")
        app.tapText("Cancel Email")
        app.settle()
        assertTrue(dialogTexts().contains("Cancel this scheduled email?"))
        tapInDialog("Yes, Cancel Email")
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertTrue(app.settle { "Parking information" !in app.texts() })
        assertTrue(app.texts().contains("Your interview at Globex"))
    }
}
