package com.syrero.bamboodata.sharedFunctionality.authentication

import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in as a user does it, against the stand-in server: company domain, then work email and
 * password (job A3), then the hiring home with the job openings (B1, C1).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun domainEmailAndPasswordLeadToTheHiringHome() {
        val app = AppDriver()
        app.signIn()
        assertEquals(R.id.hiringHomeFragment, app.destination)
        // The home's job openings tab lists the company's jobs from the server.
        assertTrue(app.settleOnText("Warehouse Supervisor"))
    }
}
