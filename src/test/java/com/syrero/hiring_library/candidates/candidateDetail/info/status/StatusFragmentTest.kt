package com.syrero.hiring_library.candidates.candidateDetail.info.status

import com.syrero.hiring.R
import com.syrero.hiring_library.candidates.candidateDetail.openCandidate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E5: change the candidate's status from the server's options, then comment on it. */
@RunWith(RobolectricTestRunner::class)
class StatusFragmentTest {
    @Test
    fun statusRowListsTheOptionsAndAChoiceIsSavedThenCommentable() {
        val app = openCandidate()
        app.tapText("Not a Fit")
        assertTrue(app.settleOn(R.id.statusFragment))
        assertTrue(app.settle { app.texts().containsAll(listOf("Active", "Inactive", "Interviewed")) })

        app.tapText("Interviewed")
        assertTrue(app.settleOnText("Status updated"))
        app.tap(R.id.add_comment_button)
        assertTrue(app.settleOn(R.id.createCommentFragment))
    }
}
