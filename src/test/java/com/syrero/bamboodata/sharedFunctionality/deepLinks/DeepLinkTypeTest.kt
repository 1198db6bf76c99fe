package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTypeTest {

    @Test
    fun candidateLinkCarriesIdAndTab() {
        val link = Uri.parse("https://acme.app-host.example/candidates/42#ats-emails")
        val type = DeepLinkType.fromPath("candidates/42")
        val data = type.extractData(link)
        assertEquals(DeepLinkType.HiringCandidates, type)
        assertEquals("42", data["candidateId"])
        assertEquals("ats-emails", data["candidateDetailsNavigation"])
        assertTrue(type.hasRequiredData(data))
        assertFalse(type.isPreLogin())
    }

    @Test
    fun createPasswordExpiryKeepsPlusSigns() {
        val link = Uri.parse("https://acme.app-host.example/change_password.php?t=7&s=abc&e=MTc+2")
        val data = DeepLinkType.CreatePassword.extractData(link)
        assertEquals("MTc+2", data["expiry"])
        assertTrue(DeepLinkType.CreatePassword.hasRequiredData(data))
        assertFalse(DeepLinkType.CreatePassword.hasRequiredData(data - "secret"))
    }

    @Test
    fun pathsMapToTypes() {
        assertEquals(DeepLinkType.CompanyOnly, DeepLinkType.fromPath(""))
        assertEquals(DeepLinkType.HiringJob, DeepLinkType.fromPath("jobs/5"))
        assertEquals(DeepLinkType.QrCode, DeepLinkType.fromPath("qr_code_login"))
        assertEquals(DeepLinkType.Unknown, DeepLinkType.fromPath("reports/1"))
        assertTrue(DeepLinkType.QrCode.isPreLogin())
        assertFalse(DeepLinkType.HiringJob.hasRequiredData(mapOf("jobId" to "")))
    }
}
