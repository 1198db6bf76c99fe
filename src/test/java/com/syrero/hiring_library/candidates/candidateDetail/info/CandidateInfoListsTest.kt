package com.syrero.hiring_library.candidates.candidateDetail.info

import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.files.openApplication
import com.syrero.hiring_library.files.tapTextStarting
import com.syrero.hiring_library.files.typePasswordAndEnter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs E6, E7, E9 and E10: the lists behind the candidate's info rows. */
@RunWith(RobolectricTestRunner::class)
class CandidateInfoListsTest {
    /** E6: questions and answers; an answer's protected PDF asks for its password, then shows. */
    @Test
    fun questionsAndAnswersWithAProtectedAnswerFile() {
        val app = AppDriver()
        app.openApplication(2, "Liam Rossi")
        app.tapTextStarting("Questions & Answers (3)")
        assertTrue(app.settleOn(R.id.applicationQuestionsFragment))
        assertTrue(app.settleOnText("Describe an Android app you shipped."))
        app.tapText("Payments app case study")
        assertTrue(app.settleOn(R.id.wellaLiaViewerFragment))
        assertTrue(app.settleOnText("This file is protected. Enter its password to open it."))
        app.typePasswordAndEnter("Liam-2024")
        assertTrue(app.settle { app.texts().any { it.endsWith("1 page") } })
    }

    /** E7: the attachments list; an unreadable file shows the server's error in the viewer. */
    @Test
    fun attachmentsListOpensAFile() {
        val app = AppDriver()
        app.openApplication(3, "Emma Tanaka")
        app.tapTextStarting("Attachments (1)")
        assertTrue(app.settleOn(R.id.attachmentsListFragment))
        app.settleOnText("Scanned references")
        app.tapText("Scanned references")
        assertTrue(app.settleOn(R.id.wellaLiaViewerFragment))
        assertTrue(app.settleOnText("Can't Open File"))
    }

    /** E9: the other job the same applicant applied to, and the duplicate applicant's application. */
    @Test
    fun alsoConsideredAndDuplicates() {
        val app = AppDriver()
        app.openApplication(1, "Olivia Martinez")
        app.tapTextStarting("Also considered for 1 other job")
        assertTrue(app.settleOn(R.id.alsoConsideredFragment))
        assertTrue(app.settleOnText("Backend Engineer"))

        val other = AppDriver()
        other.openApplication(5, "Ava Reyes")
        other.tapTextStarting("Duplicate Applications")
        assertTrue(other.settleOn(R.id.duplicateCandidateFragment))
        assertTrue(other.settle { other.texts().size > 2 })
    }

    /** E10: where the candidate was moved to, by whom, with the mover's comment. */
    @Test
    fun movedTo() {
        val app = AppDriver()
        app.openApplication(5, "Ava Reyes")
        app.tapTextStarting("Moved to")
        assertTrue(app.settleOn(R.id.movedFragment))
        assertTrue(app.settleOnText("Backend Engineer"))
        assertTrue(app.settle { app.texts().any { it.contains("Stronger fit for the backend team.") } })
    }
}
