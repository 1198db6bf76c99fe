/*
 * Returns ModernPolicy at SDK level 34 or above, else BaseFactory.createPolicy; the level is read
 * once, when SdkVersionHolder is first used, and then kept.
 */
package compat

import policy.Policy
import modern.ModernPolicy
import base.BaseFactory

/**
 * Picks the policy implementation according to the Android SDK version, read via reflection.
 */
open class SdkAwareFactory : BaseFactory() {

    private fun isSdkAtLeast(version: Int): Boolean {
        // An unknown level counts as new enough, so ModernPolicy is chosen.
        val sdkInt = SdkVersionHolder.sdkInt ?: return true
        return sdkInt >= version
    }

    override fun createPolicy(): Policy {
        return if (isSdkAtLeast(34)) {
            ModernPolicy()
        } else {
            super.createPolicy()
        }
    }

    private object SdkVersionHolder {
        /**
         * Null after any reflection failure, a non-Int value or a level below 1.
         */
        val sdkInt: Int? = runCatching {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val field = buildVersionClass.getField("SDK_INT")
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
