package com.syrero.hiring

import androidkeystore.AndroidKeyStoreStandIn
import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.security.Security

/**
 * Sets up the Robolectric host before any test or run: the device's Android keystore is a
 * stand-in (stubs/androidkeystore), registered once for the JVM.
 */
class HostSetup : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(AndroidKeyStoreStandIn())
        }
    }
}
