package com.syrero.bamboodata.sharedFunctionality.startup

import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.hiring.AppDriver
import com.syrero.hiring.AppServer
import com.syrero.hiring.R
import com.syrero.hiring.close
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start-up's check of a stored session fails when the app is opened again. An
 * account without access to the hiring app (the server answers 401) sees "No access" with only
 * Log Out, which returns to sign-in; a server that cannot answer offers Retry, which goes on to
 * the home once the server is back.
 */
@RunWith(RobolectricTestRunner::class)
class NoAccessTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    @Test
    fun anAccountWithoutHiringAccessIsToldNoAccessAndLogsOut() {
        val first = AppDriver()
        first.signIn(email = "tom.becker@globex.example", password = "NoHiring-123")
        first.close()

        val again = AppDriver()
        assertTrue(again.texts().toString(), again.settleOnText("No access"))
        assertFalse(again.texts().contains("Retry"))
        again.tapText("Log Out")
        assertTrue(again.settleOn(R.id.domainLoginFragment))
        assertFalse(AuthenticationStore.isLoggedIn)
    }

    @Test
    fun aServerThatCannotAnswerOffersRetry() {
        val first = AppDriver()
        first.signIn()
        first.close()

        AppServer.server.setMaintenance(true)
        val again = try {
            AppDriver().also { assertTrue(it.texts().toString(), it.settleOnText("Something went wrong")) }
        } finally {
            AppServer.server.setMaintenance(false)
        }
        again.tapText("Retry")
        assertTrue(again.settleOn(R.id.hiringHomeFragment))
        assertTrue(again.settleOnText("Warehouse Supervisor"))
    }
}
