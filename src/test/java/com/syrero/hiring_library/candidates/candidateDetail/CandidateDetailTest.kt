package com.syrero.hiring_library.candidates.candidateDetail

import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.home.HomeDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signs in as Lena (globex) and opens Liam Rossi's application (47) from the hiring home with the
 * action and arguments the home's Candidates list passes for a tapped row; waits for his info.
 */
internal fun openCandidate(): AppDriver {
    val app = AppDriver()
    app.signIn()
    app.nav.navigate(HomeDirections.createCandidateDetailAction(47, "Liam Rossi"))
    app.settle { app.texts().contains("555-0156") }
    return app
}

/** Job E1: a candidate opens with the Info, Notes (n) and Emails (n) tabs. */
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
