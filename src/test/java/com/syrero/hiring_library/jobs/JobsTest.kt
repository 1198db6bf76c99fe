/*
 * Signs in as Globex through HiringLists and checks the job openings list: its default order and
 * contents, a pull to refresh, a status filter, a sort and its reset. It also checks that a second
 * user, after a log out, sees their own company's jobs. The jobs helper reads the list's order for
 * the three known titles, and openFilterAndSort and backHome wrap the trip to the filter screen
 * and back. Each list test compares against the default order of Accountant, then Warehouse
 * Supervisor. The last test checks relativeTimeAgo on its own.
 */
package com.syrero.hiring_library.jobs

import app.extensions.relativeTimeAgo
import app.jobs.ui.JobOpeningsAdapter
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.openSettings
import com.syrero.hiring_library.HiringLists
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.TimeUnit

/** The job openings list, its status filter and its sort, as Lena of Globex. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * Forklift Operator appears in the expected lists only after the Filled and closed filter is
     * chosen.
     */
    private val titles = arrayOf("Accountant", "Warehouse Supervisor", "Forklift Operator")

    private fun jobs(app: AppDriver) = HiringLists.order(app, JobOpeningsAdapter::class.java, *titles)

    private fun openFilterAndSort(app: AppDriver) {
        app.tap(R.id.filter_footer)
        assertTrue(app.settleOn(R.id.filtersAndSortsFragment))
    }

    private fun backHome(app: AppDriver) {
        HiringLists.back(app)
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
    }

    @Test
    fun listShowsDraftAndOpenJobsNewestFirstAndReloadsOnPull() {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        // The draft has no posting date, so it leads; the closed job is filtered out by default.
        assertEquals(listOf("Accountant", "Warehouse Supervisor"), jobs(app))
        assertTrue(app.texts().containsAll(listOf("Draft", "Hamburg, HH")))

        val layout = HiringLists.pull(app)
        // The pull must finish its reload and leave the order as it was.
        assertTrue(app.settle { !layout.isRefreshing })
        assertEquals(listOf("Accountant", "Warehouse Supervisor"), jobs(app))
    }

    @Test
    fun filterByStatusGroupShowsOnlyThoseJobs() {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        openFilterAndSort(app)
        assertTrue(app.settleOnText("Filled and closed"))
        app.tapText("Filled and closed")
        app.settle { "Reset" in app.texts() }
        backHome(app)

        // With the filter applied, only Forklift Operator is listed, and the footer label counts
        // one active filter.
        assertTrue(app.texts().toString(), app.settle { jobs(app) == listOf("Forklift Operator") })
        assertTrue(app.texts().toString(), app.texts().contains("Filters (1)"))
    }

    @Test
    fun sortByJobStatusThenResetToDateCreated() {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        openFilterAndSort(app)
        app.tapText("Sort")
        assertTrue(app.settleOnText("Job status"))
        app.tapText("Job status")
        assertTrue(app.settleOnText("Reset"))
        backHome(app)
        // Sorting by job status puts Warehouse Supervisor ahead of Accountant, the reverse of the
        // default.
        assertTrue(app.texts().toString(), app.settle { jobs(app) == listOf("Warehouse Supervisor", "Accountant") })

        openFilterAndSort(app)
        app.tapText("Sort")
        assertTrue(app.settleOnText("Reset"))
        app.tapText("Reset")
        // Reset going away is taken as the sort being back to its default.
        assertTrue(app.settle { "Reset" !in app.texts() })
        backHome(app)
        assertTrue(app.texts().toString(), app.settle { jobs(app) == listOf("Accountant", "Warehouse Supervisor") })
        assertFalse(app.texts().contains("Filters (1)"))
    }

    /** After a log out, the next user's home lists their own company's jobs, not the last session's. */
    @Test
    fun theNextUserSeesTheirOwnCompanysJobs() {
        val globex = HiringLists.signIn()
        assertTrue(globex.settleOnText("Warehouse Supervisor"))
        globex.openSettings()
        globex.tapText("Log Out")
        assertTrue(globex.settleOn(R.id.domainLoginFragment))

        // A second sign-in, as Acme, must list Acme's Data Analyst and none of Globex's jobs.
        val app = HiringLists.signInAcme()
        assertTrue(app.texts().toString(), app.settleOnText("Data Analyst"))
        assertFalse(app.texts().contains("Warehouse Supervisor"))
    }

    /** A job posted four weeks ago, before that day of last month, reads "1 month ago", not "0 years ago". */
    @Test
    fun aPostingFourWeeksAgoReadsOneMonthAgo() {
        // 28 days is 2,419,200,000 ms before now, and it must read as one month rather than
        // rounding down to years.
        val fourWeeksAgo = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(28))
        assertEquals("1 month ago", fourWeeksAgo.relativeTimeAgo(RuntimeEnvironment.getApplication()))
    }
}
