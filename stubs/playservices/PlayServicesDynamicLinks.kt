/*
 * Stand-in for the device's Google Play services, which resolve Firebase Dynamic Links and which
 * the Robolectric host lacks: a Robolectric shadow, built with the tests and registered for every
 * run in robolectric.properties. As the service does for a long link, the link opened resolves to
 * its `link` parameter; a link without one is already the app's own link.
 */
package playservices

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(FirebaseDynamicLinks::class)
class PlayServicesDynamicLinks {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseDynamicLinks = Resolver
    }

    private object Resolver : FirebaseDynamicLinks() {
        override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = getDynamicLink(intent.data ?: Uri.EMPTY)

        override fun getDynamicLink(link: Uri): Task<PendingDynamicLinkData> {
            val deepLink = link.getQueryParameter("link") ?: link.toString()
            return Tasks.forResult(object : PendingDynamicLinkData(deepLink, 0, System.currentTimeMillis(), null) {})
        }

        override fun createDynamicLink(): DynamicLink.Builder = throw UnsupportedOperationException("links are not made here")
    }
}
