/*
 * Wraps the Pendo SDK. It starts or upgrades a visitor session from the company and user ids, and
 * tracks events either at once or through an in-memory queue. Events flagged as cached are added
 * to pendingEvents by trackEvent. flushQueue later sends each one in insertion order with caching
 * off, then empties the list.
 */
package app.analytics2

import com.syrero.bamboodata.controllers.EmployeeController
import com.syrero.bamboodata.stores.CompanyStore
import com.syrero.bamboodata.stores.EmployeeStore
import app.notifications.PushNotificationManager
import sdk.pendo.io.Pendo
import java.util.Calendar

object PendoTracker {

    private val medium = "mobile"

    private val pendoApiKey = "YOUR_PENDO_APP_KEY"

    /**
     * Each pair holds an event name and its optional params, kept in arrival order until
     * flushQueue or clearQueue.
     */
    private val pendingEvents = arrayListOf<Pair<String,Map<String,String>?>>() // will contain the pending events
    const val eventLimit = 8

    fun queueEvent(eventName:String,eventParams: Map<String, String>?){
        pendingEvents.add(Pair(eventName,eventParams))
    }

    fun clearQueue(){
        pendingEvents.clear()
    }

    /**
     * The first matching check wins, so a user who is both admin and manager reports "admin". Each
     * role is compared with the string "yes".
     */
    private fun getPermissionLevel(): String {
        return when {
            EmployeeStore.isUserAdminRole() == "yes" -> "admin"
            EmployeeStore.isUserPayrollAdminRole() == "yes" -> "payrolladmin"
            EmployeeStore.isUserManagerRole() == "yes" -> "manager"
            else -> "employee"
        }
    }

    /**
     * The time entry is read on each call, so every session start sends the current time.
     */
    private fun buildVisitorMetadata(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "medium" to medium,
            "perms" to getPermissionLevel(),
            "time" to Calendar.getInstance().time,
            "hasMobilePushNotifications" to PushNotificationManager.areNotificationsAllowed())
    }

    fun flushQueue(){
        // Each event is sent with isCachedPendoEvent false, so trackEvent calls Pendo.track
        // instead of queueing it again. The list is cleared only after the loop ends.
        pendingEvents.forEach { event ->
            trackEvent(eventName = event.first, eventParams = event.second, isCachedPendoEvent = false)
        }
        clearQueue()
    }

    fun startSession() {
        val visitorId = Pendo.getVisitorId()
        // With no visitor yet, the session uses visitor "companyId-userId" with the company as
        // account, or "anonymous-user" with a null account if either id is missing. For example,
        // company 12 and user 34 give visitor "12-34" and account "12".
        when (visitorId.isNullOrEmpty()) {
            true -> {
                Pendo.startSession(
                    when {
                        EmployeeController.currentUserId.isNullOrEmpty() -> "anonymous-user"
                        CompanyStore.companyId.isNullOrEmpty() -> "anonymous-user"
                        else -> "${CompanyStore.companyId}-${EmployeeController.currentUserId}"
                    },
                    CompanyStore.companyId.takeIf {
                        !EmployeeController.currentUserId.isNullOrEmpty() && !it.isNullOrEmpty()
                    },
                    buildVisitorMetadata(),
                    emptyMap()
                )
            }
            else -> {
                // A visitor that is already identified matches no branch here and is left
                // unchanged.
                when(visitorId){
                    // An anonymous visitor is restarted as the signed-in user once both ids are known
                    "anonymous-user" -> {
                        when {
                            EmployeeController.currentUserId.isNullOrEmpty() -> null
                            CompanyStore.companyId.isNullOrEmpty() -> null
                            else -> Pendo.startSession(
                                "${CompanyStore.companyId}-${EmployeeController.currentUserId}",
                                CompanyStore.companyId,
                                buildVisitorMetadata(),
                                emptyMap()
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * Cached events wait in the queue until flushQueue; all others go straight to Pendo.track.
     */
    fun trackEvent(eventName:String,eventParams: Map<String, String>?,isCachedPendoEvent:Boolean = false){
        when (isCachedPendoEvent) {
            true -> queueEvent(eventName,eventParams)
            false -> Pendo.track(eventName, eventParams)
        }
    }
}
