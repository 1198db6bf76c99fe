package com.syrero.hiring_library.files

import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.home.HomeDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Signs in as Dana (acme) and opens the application [applicationId] with the action and arguments
 * the home's Candidates list passes for a tapped row.
 */
internal fun AppDriver.openApplication(applicationId: Int, name: String) {
    // A session from an earlier test of this run stays signed in (the app keeps it in memory).
    settle { destination in setOf(R.id.domainLoginFragment, R.id.emailPasswordLoginFragment, R.id.hiringHomeFragment) }
    if (destination != R.id.hiringHomeFragment) {
        if (destination == R.id.domainLoginFragment) {
            type("acme")
            tap(R.id.actionButton)
        }
        // Acme signs in with SAML first; its sign-in screen offers the password instead.
        settleOnText("Use password instead")
        tapText("Use password instead")
        settle { shown().filterIsInstance<EditText>().size == 2 }
        type("dana.whitfield@acme.example", "Hire-Acme-2024")
        tap(R.id.actionButton)
        settleOn(R.id.hiringHomeFragment)
    }
    nav.navigate(HomeDirections.createCandidateDetailAction(applicationId, name))
    settleOn(R.id.candidateDetailFragment)
}

/** Asserts [condition], telling what the screen shows when it fails. */
internal fun AppDriver.expect(condition: Boolean) = assertTrue(texts().toString(), condition)

/** Taps the shown text that starts with [prefix] (labels that carry a count). */
internal fun AppDriver.tapTextStarting(prefix: String): Boolean {
    settle { texts().any { it.startsWith(prefix) } }
    return tapText(texts().first { it.startsWith(prefix) })
}

internal fun AppDriver.typePasswordAndEnter(password: String) {
    val field = view(R.id.search) as EditText
    field.setText(password)
    field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
}

/**
 * The résumé and cover letter open in two tabs; the PDF shows, the cover letter
 * shows the processing placeholder while the server still converts it and then its preview, and
 * a tap on the content opens the original in another app through the file provider.
 */
@RunWith(RobolectricTestRunner::class)
class FileViewerTest {
    @Test
    fun resumeAndCoverLetterPreviewThenOpenInAnotherApp() {
        val app = AppDriver()
        app.openApplication(2, "Liam Rossi")
        app.tapTextStarting("Resume + Cover Letter")
        assertTrue(app.settleOn(R.id.wellaLiaViewerFragment))
        assertTrue(app.settleOnText("Liam Rossi Resume.pdf\n1 page"))
        assertTrue(app.texts().containsAll(listOf("Resume", "Cover Letter")))

        app.tapText("Cover Letter")
        assertTrue(app.settleOnText("File Processing"))
        // The viewer asks again every few seconds until the server has the preview ready.
        val coverLetterShown = { app.texts().any { it.startsWith("Liam Rossi Cover Letter") && it.endsWith("1 page") } }
        assertTrue(app.texts().toString(), app.settle(coverLetterShown) || app.settle(coverLetterShown))

        app.tap(R.id.content_frame)
        app.settle { shadowOf(app.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", view.data!!.scheme)
        assertEquals("text/plain", view.type)
    }
}
