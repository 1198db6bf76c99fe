/*
 * Moves a scheduled email on the reschedule screen, reached through openEmails, the "Start date"
 * email and its Reschedule action. The date is set through the DatePickerDialog the date selector
 * opens. The time comes from the slot list AlertDialog, whose last item leads to a
 * TimePickerDialog. Both tests work from the current Calendar, so the chosen dates move with the
 * day of the run. Each test saves with the toolbar's right button and checks the answer: a return
 * to the candidate with a confirmation, or a refusal that stays on the screen.
 */
package com.syrero.hiring_library.candidates.candidateDetail.email.actionViews

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring_library.candidates.candidateDetail.email.openEmails
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** A scheduled email moved to another date and time. */
@RunWith(RobolectricTestRunner::class)
class ScheduleEmailTest {
    private fun openSchedule(): AppDriver {
        val app = openEmails()
        app.tapText("Start date")
        assertTrue(app.settleOn(R.id.email_details_fragment))
        app.settleOnText("Reschedule")
        app.tapText("Reschedule")
        assertTrue(app.settleOn(R.id.scheduleEmailFragment))
        assertTrue(app.settleOnText("This email will be sent to Olivia Martinez."))
        return app
    }

    private fun pickDate(app: AppDriver, day: Calendar) {
        app.view(R.id.date_selector).findViewById<android.view.View>(R.id.first_text).performClick()
        // getLatestDialog returns the dialog shown most recently, here the picker this click
        // opened; the cast fails if the tap showed anything else.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, as updateDate expects, so it passes through unchanged.
        dialog.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    @Test
    fun scheduledEmailIsMovedToTomorrowMorning() {
        val app = openSchedule()
        // The device clock plus one day; run on the 31st, add rolls over into the next month.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        pickDate(app, tomorrow)
        app.view(R.id.time_selector).findViewById<android.view.View>(R.id.first_label).performClick()
        // Item 0 is the first slot: the next line expects it to read Morning, and the saved time
        // to end in 8:00 AM.
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        assertTrue(app.settleOnText("Morning"))

        app.activity.toolbar!!.rightButton!!.performClick()
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        // Only the end of the message is fixed, because the date part depends on the day of the
        // run.
        assertTrue(app.settle { app.texts().any { it.startsWith("Email scheduled for") && it.endsWith("8:00 AM") } })
    }

    @Test
    fun aTimeAlreadyPastTodayIsRefused() {
        val app = openSchedule()
        pickDate(app, Calendar.getInstance())
        app.view(R.id.time_selector).findViewById<android.view.View>(R.id.first_label).performClick()
        val slots = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(slots).clickOnItem(slots.listView.count - 1)   // Custom Time
        val clock = ShadowDialog.getLatestDialog() as TimePickerDialog
        val earlier = Calendar.getInstance().apply { add(Calendar.MINUTE, -5) }
        // Only the hour and minute reach the picker; with today's date chosen above, this asks for
        // a time five minutes in the past.
        clock.updateTime(earlier[Calendar.HOUR_OF_DAY], earlier[Calendar.MINUTE])
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()

        app.activity.toolbar!!.rightButton!!.performClick()
        // The refusal shows this message and keeps the app on the schedule screen.
        assertTrue(app.settleOnText("Please choose a time."))
        assertTrue(app.destination == R.id.scheduleEmailFragment)
        // Save is on again, so another time can be chosen and saved.
        assertTrue(app.activity.toolbar!!.rightButton!!.isEnabled)
    }
}
