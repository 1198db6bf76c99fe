package com.syrero.hiring_library.candidates.candidateDetail.info.status

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syrero.hiring.R
import com.syrero.hiring_library.candidates.candidateDetail.openCandidate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Change the candidate's status from the server's options, then comment on it. */
@RunWith(RobolectricTestRunner::class)
class StatusFragmentTest {
    @Test
    fun statusRowListsTheOptionsAndAChoiceIsSavedThenCommentable() {
        // Emma Tanaka (48) is at "Phone Screened".
        val app = openCandidate(48, "Emma Tanaka", "555-0157")
        app.tapText("Phone Screened")
        assertTrue(app.settleOn(R.id.statusFragment))
        assertTrue(app.settle { app.texts().containsAll(listOf("Active", "Phone Screened", "Interviewed")) })

        app.tapText("Interviewed")
        // The server's answer raises the "Status updated" sheet.
        val sheet = BottomSheetBehavior.from(app.view(R.id.header_include))
        assertTrue(app.settle { sheet.state == BottomSheetBehavior.STATE_EXPANDED })
        assertTrue(app.texts().contains("Status updated"))
        app.tap(R.id.add_comment_button)
        assertTrue(app.settleOn(R.id.createCommentFragment))
    }
}
