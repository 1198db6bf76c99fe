/*
 * Runs a candidate's Info tab under Robolectric, each test from its own openCandidate() driver.
 * The tests check what the tab shows, which intents its contact rows start and how its star rating
 * bar responds. The row helper climbs from a shown text to the list item that holds it, so that
 * item's own icons can be clicked. The stars helper reads the five rating icons' selected states
 * in order. Started intents are read back one at a time from the shadow activity after each click.
 */
package com.syrero.hiring_library.candidates.candidateDetail.info

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.sharedUI.views.CustomRatingBar
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.candidates.candidateDetail.openCandidate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Liam Rossi's Info tab: info, contact and rating. */
@RunWith(RobolectricTestRunner::class)
class InfoFragmentTest {
    /** The info row (a child of the list) that shows [text]. */
    private fun AppDriver.row(text: String): View {
        var view: View = shown().first { it is TextView && it.text.toString() == text }
        // Stops at the direct child of the RecyclerView, so action_icon and icon_view are looked
        // up inside this row only; a text outside any list keeps climbing until the cast fails.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun AppDriver.stars(): List<Boolean> =
        shown().filterIsInstance<CustomRatingBar>().first().binding.let {
            // In star order, first to fifth: two rated stars read true, true, false, false, false.
            listOf(it.firstIcon, it.secondIcon, it.thirdIcon, it.fourthIcon, it.fifthIcon).map { s -> s.isSelected }
        }

    @Test
    fun infoShowsTheCandidatesApplicationAndContactDetails() {
        val app = openCandidate()
        val texts = app.texts()
        // The whole list of shown texts is the failure message, so a miss shows what the screen
        // held.
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Liam Rossi", "Not a Fit", "Resume + Cover Letter",
            "555-0156", "liam.rossi@mail.example", "Company website", "Georgia Tech",
        )))
        // Status row tells who changed it.
        assertTrue(texts.any { it.contains("Lena Fischer") })
    }

    @Test
    fun contactRowsStartTheDialerMessagesMapsAndProfiles() {
        val app = openCandidate()
        // Each call takes the next started activity off the queue, so every click below is
        // followed by exactly one read.
        val started = { shadowOf(app.activity).nextStartedActivity }

        app.row("555-0156").findViewById<View>(R.id.action_icon).performClick()
        // The dial URI drops the dashes, so 555-0156 becomes tel:5550156, while the SMS URI below
        // keeps them.
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:5550156", it.data.toString()) }
        app.row("555-0156").findViewById<View>(R.id.icon_view).performClick()
        assertEquals("sms:555-0156", started().data.toString())
        // The address row is matched by its start; spaces in the geo query come out as plus signs.
        app.row(app.texts().first { it.startsWith("197 Oak St") }).findViewById<View>(R.id.action_icon).performClick()
        assertTrue(started().data.toString().startsWith("geo:0,0?q=197+Oak+St"))
        app.tapText("LinkedIn")
        assertEquals("https://www.linkedin.com/in/liam-rossi", started().data.toString())
        app.tapText("Twitter")
        assertEquals("https://twitter.com/liamr", started().data.toString())
        // The header's Email opens a new email to the candidate.
        app.tapText("Email")
        assertTrue(app.settleOn(R.id.composeEmailFragment))
        assertTrue(app.settleOnText("liam.rossi@mail.example"))
    }

    @Test
    fun tappingAStarRatesTappingItAgainClearsThenTheSheetOpensTheComment() {
        val app = openCandidate()
        assertEquals(listOf(true, true, false, false, false), app.stars())

        // Tapping the fourth star selects stars one to four.
        app.shown().filterIsInstance<CustomRatingBar>().first().binding.fourthIcon.performClick()
        assertTrue(app.settleOnText("Rating saved"))
        assertEquals(listOf(true, true, true, true, false), app.stars())

        // The same star again removes the rating.
        app.shown().filterIsInstance<CustomRatingBar>().first().binding.fourthIcon.performClick()
        app.settle()
        assertEquals(listOf(false, false, false, false, false), app.stars())

        app.shown().filterIsInstance<CustomRatingBar>().first().binding.fifthIcon.performClick()
        app.settle()
        app.tap(R.id.footer_button)
        assertTrue(app.settleOn(R.id.createCommentFragment))
    }
}
