package com.syrero.hiring_library.candidates.candidateDetail

import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.syrero.hiring_library.home.HomeDirections

/**
 * Sign-in as Lena at Globex (unless an earlier test of this JVM left her signed in), then the
 * candidate opened from the hiring home with the action and arguments the Candidates list passes
 * for a tapped row (Liam Rossi's application 47 by default); waits for the phone on the Info tab.
 */
internal fun openCandidate(applicationId: Int = 47, candidate: String = "Liam Rossi", phone: String = "555-0156"): AppDriver {
    val app = AppDriver()
    app.settle { app.destination == R.id.domainLoginFragment || app.destination == R.id.hiringHomeFragment }
    if (app.destination != R.id.hiringHomeFragment) app.signIn()
    app.nav.navigate(HomeDirections.createCandidateDetailAction(applicationId, candidate))
    app.settle { app.texts().contains(phone) }
    return app
}

/** A candidate opens with the Info, Notes (n) and Emails (n) tabs. */
@RunWith(RobolectricTestRunner::class)
class CandidateDetailTest {
    @Test
    fun candidateOpensWithInfoNotesAndEmailsTabs() {
        val app = openCandidate()
        assertEquals(R.id.candidateDetailFragment, app.destination)
        // One comment and one email in the server's data for this application.
        assertTrue(app.settle { app.texts().containsAll(listOf("Info", "Notes (1)", "Emails (1)")) })
    }
}
