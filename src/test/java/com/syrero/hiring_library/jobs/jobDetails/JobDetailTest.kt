package com.syrero.hiring_library.jobs.jobDetails

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.HiringLists
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A job's detail and its job info with the posting link, as Lena of Globex. */
@RunWith(RobolectricTestRunner::class)
class JobDetailTest {
    private val link = "https://globex.app-host.example/careers/8"

    private fun openWarehouseJob(): AppDriver {
        val app = HiringLists.signIn()
        assertTrue(app.settleOnText("Warehouse Supervisor"))
        app.tapText("Warehouse Supervisor")
        assertTrue(app.settleOn(R.id.jobDetailFragment))
        return app
    }

    @Test
    fun jobOpensOnItsCandidatesTabWithJobInfoBeside() {
        val app = openWarehouseJob()
        assertTrue(app.texts().toString(), app.settleOnText("2 candidates"))
        assertTrue(app.texts().containsAll(listOf("Warehouse Supervisor", "Candidates", "Job Info", "Filter")))

        app.tapText("Job Info")
        assertTrue(app.texts().toString(), app.settleOnText("Operations"))
        assertTrue(app.texts().containsAll(listOf("Hamburg Hub", "Hiring Lead")))
    }

    @Test
    fun postingLinkOpensCopiesAndShares() {
        val app = openWarehouseJob()
        app.tapText("Job Info")
        assertTrue(app.texts().toString(), app.settleOnText(link))
        val activity = shadowOf(app.activity)

        app.tapText(link)
        val open = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(link, open.dataString)

        app.shown().first { it is android.widget.TextView && it.text.toString() == link }.let { view ->
            var row: android.view.View = view
            while (!row.isLongClickable) row = row.parent as android.view.View
            row.performLongClick()
        }
        assertTrue(app.settleOnText("Link copied"))
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        app.activity.toolbar!!.rightButton!!.performClick()
        val share = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
