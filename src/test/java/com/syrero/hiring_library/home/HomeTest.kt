/*
 * Signs in through HiringLists, with a fresh sign-in for each test, and checks the hiring home.
 * The tests cover the two list tabs and their footer, search with no match and with a matching
 * job, and the recently viewed items that search shows after a job is opened.
 */
package com.syrero.hiring_library.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.search.RecentlyViewedAdapter
import com.syrero.bamboodata.sharedUI.components.BambooEmptyStateView
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.HiringLists
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hiring home, search and recently viewed, from sign-in as Lena of Globex. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun tabsShowJobOpeningsAndCandidatesEachWithItsFooter() {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Job Openings", "Candidates", "Filter")))

        app.tapText("Candidates")
        assertTrue(app.texts().toString(), app.settleOnText("3 candidates"))
        assertTrue(app.texts().contains("Nadia Hale"))

        // Back on the jobs tab the footer shows the jobs' entry again, without the candidate count.
        app.tapText("Job Openings")
        // Both conditions are awaited together, so the check passes only once the candidate count
        // has gone and the jobs' Filter entry is back.
        assertTrue(app.texts().toString(), app.settle { "3 candidates" !in app.texts() && "Filter" in app.texts() })
    }

    @Test
    fun searchShowsNoMatchAsEmptyThenMatchingJobsAndOpensOne() {
        val app = HiringLists.signIn()
        assertTrue(HiringLists.openSearch(app))

        app.type("zzzz")
        // A query that matches nothing shows the empty-state view instead of an Openings section.
        assertTrue(app.settle { app.shown().any { it is BambooEmptyStateView } })
        assertFalse(app.texts().contains("Openings"))

        app.type("Accountant")
        assertTrue(app.texts().toString(), app.settleOnText("Openings"))
        // The result row, not the search field that holds the same text.
        var row: View = app.shown().first { it is TextView && it !is EditText && it.text.toString() == "Accountant" }
        // Climbs to the nearest clickable ancestor, which is the row itself; a text with no
        // clickable ancestor would end in a failed cast.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        assertTrue(app.settleOn(R.id.jobDetailFragment))
    }

    @Test
    fun anOpenedJobIsListedAsRecentlyViewed() {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Accountant"))
        app.tapText("Accountant")
        assertTrue(app.settleOn(R.id.jobDetailFragment))
        HiringLists.back(app)
        assertTrue(app.settleOn(R.id.hiringHomeFragment))

        // The job just opened leads the recently viewed items.
        assertTrue(HiringLists.openSearch(app))
        assertTrue(app.texts().toString(), app.settleOnText("Recently Viewed"))
        // HiringLists.order is given the recently viewed adapter's type and both titles, and the
        // just-opened Accountant must come first in what it returns.
        assertEquals("Accountant", HiringLists.order(app, RecentlyViewedAdapter::class.java, "Accountant", "Warehouse Supervisor").first())
    }
}
