package com.syrero.bamboodata.sharedFunctionality.deepLinks

import analytics.Analytics
import com.syrero.bamboodata.BaseApplication
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R
import com.syrero.hiring.close
import com.syrero.hiring.linkIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Links into the company opened while signed in (the app in the background): the start-up keeps
 * the link (StartupStore) and the hiring home opens what it names. A link into another company is
 * refused with a message.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLaunchTest {
    @After
    fun signOut() = BaseApplication.getInstance().logout()

    @Test
    fun aJobLinkOpensThatJob() {
        AppDriver().apply { signIn() }.close()
        val app = AppDriver(linkIntent("https://globex.app-host.example/jobs/9"))
        assertTrue(app.settleOn(R.id.jobDetailFragment))
        assertEquals(9, app.nav.currentBackStackEntry!!.arguments!!.getInt("jobId"))
    }

    @Test
    fun aCandidateLinkOpensThatCandidateOnItsTab() {
        AppDriver().apply { signIn() }.close()
        val app = AppDriver(linkIntent("https://globex.app-host.example/candidates/43#ats-emails"))
        assertTrue(app.settleOn(R.id.candidateDetailFragment))
        assertEquals(Analytics.EMAILS, BaseApplication.getInstance().getAnalytics())
    }

    @Test
    fun aLinkIntoAnotherCompanyIsRefused() {
        AppDriver().apply { signIn() }.close()
        val app = AppDriver(linkIntent("https://acme.app-host.example/jobs/1"))
        assertTrue(app.settleOnText("This link is for a different company account."))
        assertEquals(R.id.hiringHomeFragment, app.destination)
    }
}
