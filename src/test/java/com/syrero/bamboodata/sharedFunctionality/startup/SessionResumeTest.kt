package com.syrero.bamboodata.sharedFunctionality.startup

import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.close
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in user who closes the app and opens it again goes straight to the hiring
 * home: the stored session is refreshed with the server and the data downloaded again, with no
 * sign-in on the way.
 */
@RunWith(RobolectricTestRunner::class)
class SessionResumeTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    @Test
    fun aStoredSessionReopensAtTheHome() {
        val first = AppDriver()
        first.signIn()
        first.close()

        val again = AppDriver()
        val visited = mutableListOf<Int>()
        again.nav.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        assertTrue(again.settleOn(R.id.hiringHomeFragment))
        assertTrue(again.settleOnText("Warehouse Supervisor"))
        assertFalse(visited.contains(R.id.domainLoginFragment))
    }
}
