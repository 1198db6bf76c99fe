/*
 * Calls the app's login, job and application services directly against the local server that
 * AppServer starts, with no screens involved. Before each test the company domain is set and
 * ServiceFactory is then reset. A login is stored in AuthenticationStore, which lets the job and
 * application calls that follow succeed. Clearing the stored login shows that the same job call is
 * refused.
 */
package com.syrero.bamboodata.api

import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.stores.AuthenticationStore
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.hiring.AppServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own services, as ServiceFactory builds them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    @Before
    fun pointAtServer() {
        AppServer.start()
        CompanyStore.companyDomainAsEntered = "acme"
        // The reset comes after the domain is set, so any service built from here on is built for
        // that domain.
        ServiceFactory.reset()
    }

    private fun login(password: String) = ServiceFactory.loginService
        .usernamePasswordLogin(PasswordLoginRequest("dana.whitfield@acme.example", password, "acme")).execute()

    @Test
    fun signsInAndReadsJobsAndCandidates() {
        val response = login("Hire-Acme-2024")
        val auth = response.body()!!
        assertNotNull(auth.accessToken)
        // Without this store, the job and application calls below would have no token; the second
        // test shows they are answered with 401.
        AuthenticationStore.storeAuthInfo(auth, OAuthRequestType.UsernamePassword)

        val jobs = ServiceFactory.jobService.getJobs(sortBy = "created").execute().body()!!
        assertTrue(jobs.any { it.title?.label != null })
        val candidates = ServiceFactory.applicationService.getApplications(page = 1).execute().body()!!
        assertTrue(candidates.applications!!.isNotEmpty())
    }

    @Test
    fun wrongPasswordAndMissingTokenAreRefused() {
        assertFalse(login("not-the-password").isSuccessful)
        // The login is cleared explicitly, because the first test stores one in the same process
        // and the 401 must not depend on test order.
        AuthenticationStore.clearAuthInfo()
        assertEquals(401, ServiceFactory.jobService.getJobs(sortBy = "created").execute().code())
    }
}
