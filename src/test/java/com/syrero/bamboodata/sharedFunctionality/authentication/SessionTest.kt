package com.syrero.bamboodata.sharedFunctionality.authentication

import com.syrero.bamboodata.models.startup.StartupState
import com.syrero.bamboodata.stores.StartupStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.AppServer
import com.syrero.hiring.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start-up that finds the session cannot be checked (the server is down): the no-access view
 * with Retry and Log out (A11).
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @After
    fun closeApp() = AppDriver.closeAll()

    @Test
    fun aFailedStartOffersRetryAndLogOut() {
        AppDriver().apply { signIn() }.settle { StartupStore.startupState == StartupState.Ready }
        // The app goes to the background and comes back (the process lifecycle's stop and start):
        // its next start checks the session, and finds the server down.
        StartupStore.onAppStop()
        StartupStore.onAppStart()
        AppServer.server.setMaintenance(true)
        val app = try {
            AppDriver().also { assertTrue(it.settleOnText("Something went wrong")) }
        } finally {
            AppServer.server.setMaintenance(false)
        }
        app.tapText("Retry")
        assertTrue(app.settleOn(R.id.hiringHomeFragment))
        app.settle { StartupStore.startupState == StartupState.Ready }
        // A later failure, logged out from the no-access view, returns to sign-in.
        StartupStore.onAppStop()
        StartupStore.onAppStart()
        AppServer.server.setMaintenance(true)
        val again = try {
            AppDriver().also { assertTrue(it.settleOnText("Something went wrong")) }
        } finally {
            AppServer.server.setMaintenance(false)
        }
        again.tapText("Log Out")
        assertTrue(again.settleOn(R.id.domainLoginFragment))
    }
}
