package com.syrero.hiring_library.candidates.candidateDetail.info

import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.files.expect
import com.syrero.hiring_library.files.openApplication
import com.syrero.hiring_library.files.tapTextStarting
import com.syrero.hiring_library.files.typePasswordAndEnter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lists behind the candidate's info rows. */
@RunWith(RobolectricTestRunner::class)
class CandidateInfoListsTest {
    /**
     * Questions and answers (a written answer under its question, one with files shows the
     * files instead); an answer's protected PDF asks for its password, then the file takes the
     * prompt's place.
     */
    @Test
    fun questionsAndAnswersWithAProtectedAnswerFile() {
        val app = AppDriver()
        app.openApplication(2, "Liam Rossi")
        app.tapTextStarting("Questions & Answers (3)")
        app.expect(app.settleOn(R.id.applicationQuestionsFragment))
        app.expect(app.settleOnText("Describe an Android app you shipped."))
        app.expect(app.texts().contains("I want to grow into a lead role on a strong team."))
        app.expect(app.texts().none { it.startsWith("A payments app") })
        app.tapText("Payments app case study")
        app.expect(app.settleOn(R.id.wellaLiaViewerFragment))
        app.expect(app.settleOnText("This file is protected. Enter its password to open it."))
        app.typePasswordAndEnter("Liam-2024")
        app.expect(app.settle { app.texts().any { it.endsWith("1 page") } })
        app.expect(app.texts().none { it.startsWith("This file is protected.") })
    }

    /** The attachments list; an unreadable file shows the server's error in the viewer. */
    @Test
    fun attachmentsListOpensAFile() {
        val app = AppDriver()
        app.openApplication(3, "Emma Tanaka")
        app.tapTextStarting("Attachments (1)")
        app.expect(app.settleOn(R.id.attachmentsListFragment))
        app.settleOnText("Scanned references.pdf")
        app.tapText("Scanned references.pdf")
        app.expect(app.settleOn(R.id.wellaLiaViewerFragment))
        app.expect(app.settleOnText("Can't Open File"))
    }

    /** The other job the same applicant applied to, and the duplicate applicant's application. */
    @Test
    fun alsoConsideredAndDuplicates() {
        val app = AppDriver()
        app.openApplication(1, "Olivia Martinez")
        app.tapTextStarting("Also considered for 1 other job")
        app.expect(app.settleOn(R.id.alsoConsideredFragment))
        app.expect(app.settleOnText("Backend Engineer"))

        val other = AppDriver()
        other.openApplication(5, "Ava Reyes")
        other.tapTextStarting("Duplicate Applications")
        other.expect(other.settleOn(R.id.duplicateCandidateFragment))
        other.expect(other.settle { other.texts().size > 2 })
    }

    /** Where the candidate was moved to, by whom, with the mover's comment. */
    @Test
    fun movedTo() {
        val app = AppDriver()
        app.openApplication(5, "Ava Reyes")
        app.tapTextStarting("Moved to")
        app.expect(app.settleOn(R.id.movedFragment))
        app.expect(app.settleOnText("Backend Engineer"))
        app.expect(app.settle { app.texts().any { it.contains("Stronger fit for the backend team.") } })
    }
}
