/*
 * Tests the hiring home's candidate list through AppDriver: paging under one account, opening a
 * candidate from a job, and the filter and sort screens. Each test signs in anew; AppDriver's
 * first launch in a test clears the stores and the hiring database, where filter and sort choices
 * persist. Row order is read with HiringLists.order. Each step waits with settle rather than
 * asserting at once, because the server answers on another thread. The counts asserted come from
 * the server's data for that account.
 */
package com.syrero.hiring_library.candidates

import androidx.recyclerview.widget.RecyclerView
import app.applications.ApplicationListAdapter
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.HiringLists
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The candidate lists, their status filters and sort. */
@RunWith(RobolectricTestRunner::class)
class CandidatesTest {
    /**
     * Only these names are taken from each row, so other texts in a row stay out of the order
     * comparisons; a row holding none of them is skipped.
     */
    private val names = arrayOf("Tariq Hughes", "Yuki Ali", "Nadia Hale", "Olivia Martinez", "Liam Rossi", "Emma Tanaka")

    private fun candidates(app: AppDriver) = HiringLists.order(app, ApplicationListAdapter::class.java, *names)

    /**
     * first throws while no such list is shown, which is why the paging test wraps its first
     * lookup in runCatching.
     */
    private fun list(app: AppDriver) =
        app.shown().filterIsInstance<RecyclerView>().first { it.adapter is ApplicationListAdapter }

    private fun openCandidatesTab(): AppDriver {
        val app = HiringLists.signIn()
        // Waiting for this text means the home's first data has arrived before the tab is tapped.
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        app.tapText("Candidates")
        // The screen's texts are the failure message, so a miss prints what was shown.
        assertTrue(app.texts().toString(), app.settleOnText("3 candidates"))
        return app
    }

    private fun openFilterAndSort(app: AppDriver) {
        app.tap(R.id.filter_footer)
        assertTrue(app.settleOn(R.id.filtersAndSortsFragment))
    }

    private fun back(app: AppDriver, to: Int) {
        HiringLists.back(app)
        assertTrue(app.settleOn(to))
    }

    @Test
    fun allCandidatesLoadTheirNextPageOnScroll() {
        val app = HiringLists.signInAcme()
        app.tapText("Candidates")
        // The first load must hold exactly 20 rows. Scrolling 100 000 px, far past the end, must
        // then bring in more, so the count rises above 20.
        assertTrue(app.texts().toString(), app.settle { runCatching { list(app).adapter!!.itemCount == 20 }.getOrDefault(false) })
        list(app).scrollBy(0, 100_000)
        assertTrue(app.settle { list(app).adapter!!.itemCount > 20 })
    }

    @Test
    fun aJobsCandidatesOpenTheCandidate() {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        app.tapText("Warehouse Supervisor")
        assertTrue(app.settleOn(R.id.jobDetailFragment))
        assertTrue(app.texts().toString(), app.settleOnText("2 candidates"))
        assertTrue(app.settle { candidates(app).isNotEmpty() })
        app.tapText(candidates(app).first())
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
    }

    @Test
    fun filterByCandidateStatusAndJobStatus() {
        val app = openCandidatesTab()
        openFilterAndSort(app)
        assertTrue(app.settle { app.texts().containsAll(listOf("All active", "Open")) })
        app.tapText("Open")
        // settle { false } always runs the full five seconds of looper time so the choice is taken
        // before the next tap; its result is ignored.
        app.settle { false }
        app.tapText("Candidate status")
        assertTrue(app.settleOn(R.id.candidatesStatusFilterFragment))
        assertTrue(app.texts().toString(), app.settleOnText("All candidates"))
        app.tapText("All candidates")
        app.settle { false }
        back(app, R.id.filtersAndSortsFragment)
        assertTrue(app.texts().toString(), app.settleOnText("All candidates"))
        back(app, R.id.hiringHomeFragment)
        // Candidates of any status on open jobs: the Warehouse Supervisor's four.
        assertTrue(app.texts().toString(), app.settleOnText("4 candidates"))
        // The count in brackets reflects the two choices made on the filter screen: Open and All
        // candidates.
        assertTrue(app.texts().toString(), app.texts().contains("Filters (2)"))
    }

    @Test
    fun sortByFirstNameThenReset() {
        val app = openCandidatesTab()
        // The default order is captured before any sort change, and the last assertion compares
        // against it, so Reset must restore exactly this order.
        val byUpdate = candidates(app)
        println("DEFAULT ORDER $byUpdate")
        openFilterAndSort(app)
        app.tapText("Sort")
        assertTrue(app.settleOnText("First name"))
        app.tapText("First name")
        assertTrue(app.settleOnText("Reset"))
        back(app, R.id.hiringHomeFragment)
        assertTrue(app.settle { candidates(app).isNotEmpty() })
        println("FIRST NAME ORDER " + candidates(app))
        // Both conditions are checked in one settle: the rows sort alphabetically by full name,
        // which starts with the first name, and differ from the default, so a sort that left the
        // order unchanged fails.
        assertTrue(app.settle { candidates(app) == candidates(app).sorted() && candidates(app) != byUpdate })

        openFilterAndSort(app)
        app.tapText("Sort")
        assertTrue(app.settleOnText("Reset"))
        app.tapText("Reset")
        // Reset stops showing once the sort is back to its default.
        assertTrue(app.settle { "Reset" !in app.texts() })
        back(app, R.id.hiringHomeFragment)
        assertTrue(app.settle { candidates(app) == byUpdate })
    }
}
