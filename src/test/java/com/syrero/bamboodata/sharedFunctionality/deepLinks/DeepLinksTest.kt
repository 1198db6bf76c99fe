/*
 * Checks link handling without screens. DeepLinkType maps a path to a type, takes its fields from
 * a Uri, and reports whether the fields are complete and whether the type belongs before sign-in.
 * DeepLinkParser reads the company domain from the host's first label and the environment from the
 * rest of the host. DeepLinkValidator weighs a parsed link against the session's domain,
 * environment and signed-in state and returns a DeepLinkStatus.
 */
package com.syrero.bamboodata.sharedFunctionality.deepLinks

import android.net.Uri
import app.deeplinks.DeepLinkStatus
import com.syrero.bamboodata.BambooEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    @Test
    fun candidateLinkCarriesIdAndTab() {
        // The id comes from the path and the tab from the part after #.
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
        // The e value contains a plus sign, and expiry must receive it unchanged.
        val link = Uri.parse("https://acme.app-host.example/change_password.php?t=7&s=abc&e=MTc+2")
        val data = DeepLinkType.CreatePassword.extractData(link)
        assertEquals("MTc+2", data["expiry"])
        assertTrue(DeepLinkType.CreatePassword.hasRequiredData(data))
        // Removing secret makes the data incomplete, so secret is one of the fields this type
        // requires.
        assertFalse(DeepLinkType.CreatePassword.hasRequiredData(data - "secret"))
    }

    @Test
    fun pathsMapToTypes() {
        // An empty path is a link to the company alone, and an unmatched path gives Unknown rather
        // than an error.
        assertEquals(DeepLinkType.CompanyOnly, DeepLinkType.fromPath(""))
        assertEquals(DeepLinkType.HiringJob, DeepLinkType.fromPath("jobs/5"))
        assertEquals(DeepLinkType.QrCode, DeepLinkType.fromPath("qr_code_login"))
        assertEquals(DeepLinkType.Unknown, DeepLinkType.fromPath("reports/1"))
        assertTrue(DeepLinkType.QrCode.isPreLogin())
        // A jobId that is present but empty still counts as missing.
        assertFalse(DeepLinkType.HiringJob.hasRequiredData(mapOf("jobId" to "")))
    }

    @Test
    fun parserTakesCompanyAndEnvironmentFromTheHost() {
        // The first host label becomes the domain and test-host gives STAGING. A host under an
        // unlisted parent has no environment, and a null Uri parses to Unknown.
        val link = DeepLinkParser(Uri.parse("https://acme.test-host.example/jobs/12")).parse()
        assertEquals("acme", link.domain)
        assertEquals(BambooEnvironment.STAGING, link.environment)
        assertEquals(DeepLinkType.HiringJob, link.type)
        assertEquals("12", link.data["jobId"])
        assertEquals(DeepLinkType.Unknown, DeepLinkParser(null).parse().type)
        assertEquals(null, BambooEnvironment.fromHost("acme.elsewhere.example"))
    }

    @Test
    fun validatorChecksSessionCompanyAndEnvironment() {
        fun status(url: String, domain: String, env: BambooEnvironment, loggedIn: Boolean): DeepLinkStatus =
            DeepLinkValidator(DeepLinkParser(Uri.parse(url)).parse()).validate(domain, env, loggedIn)
        val job = "https://acme.app-host.example/jobs/12"
        // Traced: the same domain on PROD while signed in is Valid, and a different session domain
        // is a change. A pre-login QR link while signed in gets its own status. Signed out on
        // STAGING against a PROD host is an environment change, a create password link carrying
        // only t is MissingData, and an unmatched path is UnknownLinkType.
        assertEquals(DeepLinkStatus.Valid, status(job, "acme", BambooEnvironment.PROD, true))
        assertEquals(DeepLinkStatus.LoggedInDomainOrEnvChanged, status(job, "globex", BambooEnvironment.PROD, true))
        assertEquals(DeepLinkStatus.LoggedInPreLogin, status("https://acme.app-host.example/qr_code_login?aToken=t", "acme", BambooEnvironment.PROD, true))
        assertEquals(DeepLinkStatus.LoggedOutEnvChanged, status(job, "", BambooEnvironment.STAGING, false))
        assertEquals(DeepLinkStatus.MissingData, status("https://acme.app-host.example/change_password.php?t=1", "", BambooEnvironment.PROD, false))
        assertEquals(DeepLinkStatus.UnknownLinkType, status("https://acme.app-host.example/reports", "acme", BambooEnvironment.PROD, true))
    }
}
